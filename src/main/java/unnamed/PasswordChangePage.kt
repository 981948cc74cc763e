/*
 * Checks a new password pair in the recovery flow as a child of PasswordRecoveryPresenter, whose
 * back handling serves cancel. A ChangePasswordResponseModel event ends loading and shows the
 * success dialog. The recovery email and code are held in public fields.
 */
package unnamed

import com.drarafen.R
import com.drarafen.core.network.model.user.ChangePasswordResponseModel

class PasswordChangePage(
    @JvmField val recoveryEmail: String,
    @JvmField val recoveryCode: String
) : BasePresenter2<ChangePasswordView, BaseViewState>() {

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getRecoveryPresenter()
    }

    private fun getRecoveryPresenter(): PasswordRecoveryPresenter {
        return super.getParentPresenter() as PasswordRecoveryPresenter
    }

    fun changePassword(
        newPassword: String,
        newPasswordRepeat: String
    ) {
        // The error shows only when both entries reach the minimum and differ. Example with a
        // minimum of 8: "abc" and "abcd" hide it, while "password1" and "password2" show it.
        val minPasswordLength = ResourceHelper.INSTANCE.getInteger2(R.integer.lengthMinPassword1)
        // Only report an error once both passwords are long enough but differ
        if (newPassword.length >= minPasswordLength &&
            newPasswordRepeat.length >= minPasswordLength &&
            newPassword != newPasswordRepeat) {

            view.showError()
            return
        }

        view.hideError()
    }

    @Subscribe
    fun onChangePasswordResponse(responseModel: ChangePasswordResponseModel) {
        view.setLoadingVisible(false)
        view.showSuccessDialog()
    }

    fun onCancelClicked() {
        // Cancelling acts as a back press on the parent recovery presenter.
        getRecoveryPresenter().onBackPressed()
    }
}
