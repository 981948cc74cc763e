/*
 * A child of SignUpPresenter whose close action advances the sign-up flow.
 */
package unnamed

class SignUpEntryPage : BasePresenter<LoginView2, BaseViewState>() {

    override fun getParentPresenter(): BasePresenter<*, *> {
        return getSignUpPresenter()
    }

    private fun getSignUpPresenter(): SignUpPresenter {
        // Throws ClassCastException if the parent is not a SignUpPresenter.
        return super.getParentPresenter() as SignUpPresenter
    }

    fun onCloseClicked() {
        getSignUpPresenter().openNextStep()
    }
}
