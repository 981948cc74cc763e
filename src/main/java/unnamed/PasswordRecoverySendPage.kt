/*
 * Requests a recovery code for an email address and later hands that address to
 * PasswordRecoveryPresenter. The address is kept in a ParcelableString view state between the
 * request and navigateToRecoveryCode.
 */
package unnamed

import com.drarafen.core.network.model.user.SendRecoveryCodeResponseModel

class PasswordRecoverySendPage : BasePresenter2<RecoveryEmailView, BaseViewState>() {

    override fun createViewState(): BaseViewState {
        return ParcelableString()
    }

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getRecoveryPresenter()
    }

    private fun getRecoveryPresenter(): PasswordRecoveryPresenter {
        return super.getParentPresenter() as PasswordRecoveryPresenter
    }

    fun sendRecoveryCode(recoveryEmail: String) {
        (viewState as ParcelableString).value = recoveryEmail

        val request = ApiClient
            .instance
            .userApi
            .sendRecoveryCode(recoveryEmail)
        executeCall(request, SendRecoveryCodeResponseModel::class.java)
    }

    @Subscribe
    fun onSendRecoveryCodeResponse(responseModel: SendRecoveryCodeResponseModel) {
        view.setLoadingVisible(false)
        view.showSuccessDialog()
    }

    fun navigateToRecoveryCode() {
        getRecoveryPresenter().onRecoveryEmailEntered(
            (viewState as ParcelableString).value ?: "")
    }
}
