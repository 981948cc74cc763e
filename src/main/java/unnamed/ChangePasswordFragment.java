/*
 * Screen for choosing a new password after account recovery. createPresenter builds a
 * PasswordChangePage from the public recoveryEmail and recoveryCode fields. onViewCreated gives
 * both new-password fields one shared validator and one text watcher, which forwards the current
 * pair of values to the presenter after every edit. The set-password button sends a
 * change-password request for the recovery email, using the code and the typed password. The
 * presenter calls back through hideError, showError and showSuccessDialog, and onTimeout hands
 * control to the presenter's cancel handler; all view lookups go through a per-fragment id cache
 * that onDestroyView empties.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarafen.R.ViewId;
import com.drarafen.core.network.model.user.ChangePasswordRequestModel;
import com.drarafen.core.network.model.user.ChangePasswordResponseModel;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.LargeToolbarLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ChangePasswordFragment extends BaseLoadingFragment implements ChangePasswordView, DialogFragmentBase.DialogListener {
    /**
     * Lazily created map from view id to the View found in the current hierarchy; only
     * findViewCached fills it.
     */
    private HashMap viewCache;
    /**
     * Read only by createPresenter, which turns a null value into an empty string.
     */
    public String recoveryCode;
    public String recoveryEmail;

    @Override
    public final BasePresenter createPresenter() {
        // Example: recoveryCode "ab12" and recoveryEmail null give new PasswordChangePage("",
        // "ab12"); the email is the first argument.
        String recoveryCode;
        String recoveryEmail;
        if (this.recoveryCode == null) {
            recoveryCode = "";
        }
        else {
            recoveryCode = this.recoveryCode;
        }
        if (this.recoveryEmail == null) {
            recoveryEmail = "";
        }
        else {
            recoveryEmail = this.recoveryEmail;
        }
        return (BasePresenter)new PasswordChangePage(recoveryEmail, recoveryCode);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((LargeToolbarLayout)this.findViewCached(ViewId.toolbarLayout)).setTitle(this.getString(2131820870), true);
        // Both password fields share one validator
        final ViewValidator passwordValidator = new PasswordMatchValidator((EditText)this.findViewCached(ViewId.editTextNewPassword), (EditText)this.findViewCached(ViewId.editTextNewPasswordRepeat));
        ((BaseEditText)this.findViewCached(ViewId.editTextNewPassword)).setViewValidator(passwordValidator);
        ((BaseEditText)this.findViewCached(ViewId.editTextNewPasswordRepeat)).setViewValidator(passwordValidator);
        // Links the set-password button to the validation of both edit texts; the object is not
        // kept in a field.
        new ValidatableView(this.findViewCached(ViewId.buttonSetNewPassword), CollectionsKt.listOf(new BaseEditText[] { (BaseEditText)this.findViewCached(ViewId.editTextNewPassword), (BaseEditText)this.findViewCached(ViewId.editTextNewPasswordRepeat) }));
        // Both fields share this watcher, so typing in either one calls changePassword with (new,
        // repeat), each read fresh from the views; the before and on callbacks do nothing.
        final TextWatcher passwordWatcher = new EditTextWatcher() {
            @Override
            public final void afterTextChanged(final Editable editable) {
                final PasswordChangePage presenter = (PasswordChangePage)ChangePasswordFragment.this.getPresenter();
                final String newPassword = TextViewKt.getTextString((TextView)ChangePasswordFragment.this.findViewCached(ViewId.editTextNewPassword));
                presenter.changePassword(newPassword, TextViewKt.getTextString((TextView)ChangePasswordFragment.this.findViewCached(ViewId.editTextNewPasswordRepeat)));
            }

            @Override
            public final void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
            }
        };
        ((BaseEditText)this.findViewCached(ViewId.editTextNewPassword)).addTextChangedListener(passwordWatcher);
        ((BaseEditText)this.findViewCached(ViewId.editTextNewPasswordRepeat)).addTextChangedListener(passwordWatcher);
        ((BaseButton)this.findViewCached(ViewId.buttonSetNewPassword)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                final PasswordChangePage presenter = (PasswordChangePage)ChangePasswordFragment.this.getPresenter();
                // Only the first field is read here; its value fills both password slots of the
                // request next to presenter.recoveryCode, while presenter.recoveryEmail is passed
                // to the API call itself.
                final String newPassword = TextViewKt.getTextString((TextView)ChangePasswordFragment.this.findViewCached(ViewId.editTextNewPassword));
                Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
                BasePresenter2.callWithDefaults$default(presenter, ApiClient.instance.getUserApi().changePassword(presenter.recoveryEmail, new ChangePasswordRequestModel(presenter.recoveryCode, newPassword, newPassword)), ChangePasswordResponseModel.class, null, false, 12, null);
            }
        });
    }

    @Override
    public final void hideError() {
        ViewKt.setVisible(this.findViewCached(ViewId.textViewNewPasswordError), false);
    }

    @Override
    public final void showError() {
        ViewKt.setVisible(this.findViewCached(ViewId.textViewNewPasswordError), true);
    }

    @Override
    public final void showSuccessDialog() {
        FragmentNavigator.showDialog$default(this.getFragmentHelper(), new SuccessDialogBuilder(this.getString(2131820868), this.getString(2131820869)).build(), null, 2);
    }

    /**
     * A timeout is handled the same way as the presenter's cancel action.
     */
    @Override
    public final void onTimeout() {
        ((PasswordChangePage)this.getPresenter()).onCancelClicked();
    }

    @Override
    public final int getLayoutId() {
        return 2131558504;
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        // On a miss the view is looked up in the current hierarchy and stored; a null find result
        // is stored too but reads back as null, so the lookup is retried on the next call.
        if (view == null) {
            final View w = this.getView();
            // With no view hierarchy (before onCreateView returns or after the view is destroyed)
            // it returns null and caches nothing.
            if (w == null) {
                return null;
            }
            view = w.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that a later hierarchy is never handed views cached from this
        // destroyed one.
        this.clearViewCache();
    }
}
