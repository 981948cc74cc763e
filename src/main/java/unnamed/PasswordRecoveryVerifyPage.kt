/*
 * Verifies a recovery code for recoveryEmail. On the success event it hands the email and code to
 * PasswordRecoveryPresenter. A SendRecoveryCodeResponseModel event shows the success dialog
 * instead.
 */
package unnamed

import com.drarafen.core.network.model.user.SendRecoveryCodeResponseModel
import com.drarafen.core.network.model.user.VerifyRecoveryCodeResponseModel

class PasswordRecoveryVerifyPage(
    @JvmField val recoveryEmail: String
) : BasePresenter2<ResetCodeView, BaseViewState>() {

    override fun createViewState(): BaseViewState {
        return RecoveryEmailState()
    }

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getRecoveryPresenter()
    }

    private fun getRecoveryPresenter(): PasswordRecoveryPresenter {
        return super.getParentPresenter() as PasswordRecoveryPresenter
    }

    fun verifyRecoveryCode(recoveryCode: String) {
        (viewState as RecoveryEmailState).email = recoveryCode

        val request = ApiClient
            .instance
            .userApi
            .verifyRecoveryCode(recoveryEmail, recoveryCode)
        executeCall(request, VerifyRecoveryCodeResponseModel::class.java)
    }

    @Subscribe
    fun onVerifyRecoveryCodeResponse(responseModel: VerifyRecoveryCodeResponseModel) {
        view.setLoadingVisible(false)
        getRecoveryPresenter().onRecoveryCodeEntered(
            recoveryEmail, (viewState as RecoveryEmailState).email ?: "")
    }

    @Subscribe
    fun onSendRecoveryCodeResponse(responseModel: SendRecoveryCodeResponseModel) {
        view.setLoadingVisible(false)
        view.showSuccessDialog()
    }
}
