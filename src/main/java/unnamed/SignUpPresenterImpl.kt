/*
 * Checks the sign-up password pair and routes the sign-up screen's actions to SignUpPresenter or
 * back to the StatusView.
 */
package unnamed

import com.drarafen.R

class SignUpPresenterImpl : BasePresenter<StatusView, BaseViewState>() {

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getSignUpPresenter()
    }

    private fun getSignUpPresenter(): SignUpPresenter {
        return super.getParentPresenter() as SignUpPresenter
    }

    fun validatePasswords(
        password: String,
        passwordRepeat: String
    ) {
        // Both checks apply only when the lengths match, so while one entry is shorter the error
        // is hidden. Example with a minimum of 8: "abc"/"abd" is too short, "abcdefgh"/"abcdefgx"
        // mismatches, and "abc"/"abcd" calls showProgress.
        if (password.length == passwordRepeat.length &&
            password.length < ResourceHelper.INSTANCE.getInteger2(R.integer.lengthMinPassword1)) {

            view.showError(ResourceHelper.INSTANCE.getString2(R.string.stringErrorPasswordTooShort))
            return
        }

        if (password.length == passwordRepeat.length &&
            password != passwordRepeat) {

            view.showError(ResourceHelper.INSTANCE.getString2(R.string.stringErrorPasswordMismatch))
            return
        }

        view.showProgress()
    }

    fun signUp(
        email: String,
        password: String,
        subscribeToNews: Boolean
    ) {
        getSignUpPresenter().submitCredentials(email, password, subscribeToNews)
    }

    fun openPrivacyPolicy() {
        // The view opens this address in a browser intent.
        view.showSuccess("https://www.company.example/privacy")
    }

    fun openLogin() {
        getSignUpPresenter().openNextStep()
    }

    fun skipSignUp() {
        // In SignUpFragment this launches HomeActivity.
        view.hideProgress()
    }

    fun onViewShown() {
        // When the parent reports it is not ready to continue, the view moves on to home at once.
        if (!getSignUpPresenter().isReadyToContinue) {
            view.hideProgress()
        }
    }
}
