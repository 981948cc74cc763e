/*
 * A child of SignUpPresenter that passes the entered first name, last name and username to it; the
 * login action advances the flow through openNextStep.
 */
package unnamed

class SignUpProfilePage : BasePresenter<ActivationView, BaseViewState>() {

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getSignUpPresenter()
    }

    private fun getSignUpPresenter(): SignUpPresenter {
        return super.getParentPresenter() as SignUpPresenter
    }

    fun submitProfile(
        firstName: String,
        lastName: String,
        username: String
    ) {
        getSignUpPresenter().submitNameAndUsername(firstName, lastName, username)
    }

    fun onLoginClicked() {
        getSignUpPresenter().openNextStep()
    }
}
