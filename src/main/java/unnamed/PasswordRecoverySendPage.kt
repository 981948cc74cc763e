package unnamed

import com.drarafen.core.network.model.user.SendRecoveryCodeResponseModel

class PasswordRecoverySendPage : BasePresenter<RecoveryEmailView, ViewState>() {

    override fun createViewState(): ViewState {
        return ParcelableString()
    }

    override fun getParentPresenter(): Presenter<*, *> {
        return getRecoveryPresenter()
    }

    private fun getRecoveryPresenter(): PasswordRecoveryPresenter {
        return super.getParentPresenter() as PasswordRecoveryPresenter
    }

    /**
     * The email is kept in the view state so navigateToRecoveryCode can hand it to the next step.
     */
    fun sendRecoveryCode(recoveryEmail: String) {
        (viewState as ParcelableString).value = recoveryEmail

        val request = ApiClient
            .getInstance()
            .userApi
            .sendRecoveryCode(recoveryEmail)
        executeCall(request, SendRecoveryCodeResponseModel::class.java)
    }

    @Subscribe
    fun onSendRecoveryCodeResponse(responseModel: SendRecoveryCodeResponseModel) {
        view.setLoadingVisible(false)
        view.showCodeSent()
    }

    fun navigateToRecoveryCode() {
        // This passes the last email sent. If nothing was sent, an empty string goes on.
        getRecoveryPresenter().showRecoveryCodeStep(
            (viewState as ParcelableString).value ?: "")
    }
}
