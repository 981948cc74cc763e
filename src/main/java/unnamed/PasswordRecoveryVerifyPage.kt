package unnamed

import com.drarafen.core.network.model.user.SendRecoveryCodeResponseModel
import com.drarafen.core.network.model.user.VerifyRecoveryCodeResponseModel

class PasswordRecoveryVerifyPage(
    private val recoveryEmail: String
) : BasePresenter<RecoveryCodeView, ViewState>() {

    override fun createViewState(): ViewState {
        return RecoveryEmailState()
    }

    override fun getParentPresenter(): Presenter<*, *> {
        return getRecoveryPresenter()
    }

    private fun getRecoveryPresenter(): PasswordRecoveryPresenter {
        return super.getParentPresenter() as PasswordRecoveryPresenter
    }

    /**
     * The code is kept in the view state so the response handler can pass it to the password step.
     */
    fun verifyRecoveryCode(recoveryCode: String) {
        (viewState as RecoveryEmailState).recoveryCode = recoveryCode

        val request = ApiClient
            .getInstance()
            .userApi
            .verifyRecoveryCode(recoveryEmail, recoveryCode)
        executeCall(request, VerifyRecoveryCodeResponseModel::class.java)
    }

    @Subscribe
    fun onVerifyRecoveryCodeResponse(responseModel: VerifyRecoveryCodeResponseModel) {
        view.setLoadingVisible(false)
        // The code comes from the view state written in verifyRecoveryCode, not from the response.
        getRecoveryPresenter().showPasswordChangeStep(
            recoveryEmail, (viewState as RecoveryEmailState).recoveryCode ?: "")
    }

    /**
     * This step also reacts to send-code responses by showing the code-sent notice.
     */
    @Subscribe
    fun onSendRecoveryCodeResponse(responseModel: SendRecoveryCodeResponseModel) {
        view.setLoadingVisible(false)
        view.showCodeSent()
    }
}
