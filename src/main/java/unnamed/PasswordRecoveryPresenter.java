/*
 * Steps a password-recovery screen through its stages by telling the view what to show: e-mail
 * entry first, then code entry carrying the e-mail, then password reset carrying both, while back
 * closes the screen. It keeps no state of its own between steps.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordRecoveryPresenter extends BasePresenter2<PasswordRecoveryView, BaseViewState> {
    @Override
    public final void onFirstAttach() {
        getView().showRecoveryEmail();
    }

    public final void onRecoveryEmailEntered(String recoveryEmail) {
        Intrinsics.checkParameterIsNotNull(recoveryEmail, "recoveryEmail");
        getView().showRecoveryCode(recoveryEmail);
    }

    public final void onRecoveryCodeEntered(String recoveryEmail, String recoveryCode) {
        Intrinsics.checkParameterIsNotNull(recoveryEmail, "recoveryEmail");
        Intrinsics.checkParameterIsNotNull(recoveryCode, "recoveryCode");
        getView().showResetPassword(recoveryEmail, recoveryCode);
    }

    public final void onBackPressed() {
        getView().close();
    }
}
