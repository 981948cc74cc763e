/*
 * Shows the e-mail step of password recovery and forwards the entered address to a
 * PasswordRecoverySendPage presenter. onViewCreated sets the toolbar title, attaches an e-mail
 * validator to the input and hands the send button and that input to ValidatableView. A click on
 * the button sends the current text to sendRecoveryCode. The dialog listener's onTimeout moves the
 * presenter on to the code step. View lookups go through an id-keyed cache that onDestroyView
 * empties, so views from a destroyed hierarchy are not handed out again.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.LargeToolbarLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;
import kotlin.collections.CollectionsKt;

public final class RecoveryEmailFragment extends BaseLoadingFragment implements RecoveryEmailView, DialogFragmentBase.DialogListener {
    /**
     * Lazily created map from view id to the view found; it may hold null for ids missing from the
     * layout.
     */
    private HashMap viewCache;

    @Override
    public final BasePresenter createPresenter() {
        return new PasswordRecoverySendPage();
    }

    @Override
    public final int getLayoutId() {
        return 2131558509;
    }

    @Override
    public final void showSuccessDialog() {
        FragmentNavigator fragmentHelper3 = getFragmentHelper();
        // Uses the same title and message strings as ResetCodeFragment's success dialog.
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
        BaseEditText editTextRecoveryEmail = (BaseEditText) findViewCached(R.id.editTextRecoveryEmail);
        // Both references come from the cache and are the same view, so the validator wraps the
        // very field it is set on.
        BaseEditText editTextRecoveryEmail2 = (BaseEditText) findViewCached(R.id.editTextRecoveryEmail);
        Intrinsics.checkExpressionValueIsNotNull(editTextRecoveryEmail2, "editTextRecoveryEmail");
        editTextRecoveryEmail.setViewValidator(new EmailValidator((EditText) editTextRecoveryEmail2));
        BaseButton buttonSendCode = (BaseButton) findViewCached(R.id.buttonSendCode);
        Intrinsics.checkExpressionValueIsNotNull(buttonSendCode, "buttonSendCode");
        new ValidatableView((View) buttonSendCode, CollectionsKt.listOf((BaseEditText) findViewCached(R.id.editTextRecoveryEmail)));
        ((BaseButton) findViewCached(R.id.buttonSendCode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordRecoverySendPage presenter3 = (PasswordRecoverySendPage) RecoveryEmailFragment.this.getPresenter();
                BaseEditText editTextRecoveryEmail = (BaseEditText) RecoveryEmailFragment.this.findViewCached(R.id.editTextRecoveryEmail);
                Intrinsics.checkExpressionValueIsNotNull(editTextRecoveryEmail, "editTextRecoveryEmail");
                // The text is read at click time, so it reflects every edit made since the view
                // was created.
                presenter3.sendRecoveryCode(TextViewKt.getTextString((TextView) editTextRecoveryEmail));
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
        ((PasswordRecoverySendPage) getPresenter()).navigateToRecoveryCode();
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
