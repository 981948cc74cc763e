/*
 * Shows the code step of password recovery for one e-mail address and forwards the entered code to
 * a PasswordRecoveryVerifyPage presenter built from that address. onViewCreated sets the toolbar
 * title and attaches NotEmptyValidator to the code field. It hands the reset button and that field
 * to ValidatableView, makes a click call verifyRecoveryCode with the current text, and lets a text
 * view resend the code. View lookups use the same id-keyed cache as the e-mail step, cleared in
 * onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.network.model.user.SendRecoveryCodeResponseModel;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.LargeToolbarLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;
import kotlin.collections.CollectionsKt;

public final class ResetCodeFragment extends BaseLoadingFragment implements ResetCodeView, DialogFragmentBase.DialogListener {
    private HashMap viewCache;
    /**
     * Public and not assigned in this class; createPresenter reads it, so it must hold the address
     * before the presenter is created. ResetCodeFragmentBuilder stores the same value in the
     * arguments under this name.
     */
    public String recoveryEmail;

    @Override
    public final BasePresenter createPresenter() {
        String it = this.recoveryEmail;
        // A missing address becomes an empty string, so the presenter built here always gets a
        // non-null value.
        if (it == null) {
            it = "";
        }
        return new PasswordRecoveryVerifyPage(it);
    }

    @Override
    public final int getLayoutId() {
        return 2131558508;
    }

    @Override
    public final void showSuccessDialog() {
        FragmentNavigator fragmentHelper3 = getFragmentHelper();
        // Same title and message strings as the e-mail step's success dialog.
        SuccessDialogBuilder titleMessageDialogBuilder3 = new SuccessDialogBuilder(getString(2131820862), getString(2131820863));
        DialogFragmentBase build = titleMessageDialogBuilder3.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "SuccessDialogFragmentBui\u2026le)\n            ).build()");
        FragmentNavigator.showDialog$default(fragmentHelper3, (DialogFragment) build, null, 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String title = getString(2131820870);
        LargeToolbarLayout toolbarLayout = (LargeToolbarLayout) findViewCached(R.id.toolbarLayout);
        toolbarLayout.setTitle(title, true);
        BaseEditText editTextRecoveryCode = (BaseEditText) findViewCached(R.id.editTextRecoveryCode);
        BaseEditText editTextRecoveryCode2 = (BaseEditText) findViewCached(R.id.editTextRecoveryCode);
        Intrinsics.checkExpressionValueIsNotNull(editTextRecoveryCode2, "editTextRecoveryCode");
        // The validator wraps the same field it is set on.
        editTextRecoveryCode.setViewValidator(new NotEmptyValidator((EditText) editTextRecoveryCode2));
        BaseButton buttonResetPassword = (BaseButton) findViewCached(R.id.buttonResetPassword);
        Intrinsics.checkExpressionValueIsNotNull(buttonResetPassword, "buttonResetPassword");
        new ValidatableView((View) buttonResetPassword, CollectionsKt.listOf((BaseEditText) findViewCached(R.id.editTextRecoveryCode)));
        ((BaseButton) findViewCached(R.id.buttonResetPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordRecoveryVerifyPage presenter3 = (PasswordRecoveryVerifyPage) ResetCodeFragment.this.getPresenter();
                BaseEditText editTextRecoveryCode = (BaseEditText) ResetCodeFragment.this.findViewCached(R.id.editTextRecoveryCode);
                Intrinsics.checkExpressionValueIsNotNull(editTextRecoveryCode, "editTextRecoveryCode");
                // Reads the code at click time.
                presenter3.verifyRecoveryCode(TextViewKt.getTextString((TextView) editTextRecoveryCode));
            }
        });
        // Requests a new recovery code for the same e-mail
        ((BaseTextView) findViewCached(R.id.textViewResetCode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordRecoveryVerifyPage presenter3 = (PasswordRecoveryVerifyPage) ResetCodeFragment.this.getPresenter();
                // The resend uses the address the presenter was created with, not any field on
                // screen, and the request is sent without a tag.
                BasePresenter2.callWithDefaults$default(presenter3, ApiClient.instance.getUserApi().sendRecoveryCode(presenter3.recoveryEmail), SendRecoveryCodeResponseModel.class, null, false, 12, null);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final void onTimeout() {
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
