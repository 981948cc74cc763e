/*
 * Shows the sign-up form and forwards its input to SignUpPresenterImpl. onViewCreated puts
 * validators on the email, password and age inputs and ties them to the next button. It checks the
 * email format when focus leaves, and rechecks the password pair on every edit. Clicks call the
 * presenter, and onViewShown is called last, once every listener is set. The StatusView methods
 * toggle a single error text, open a URL, or launch HomeActivity.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.View
import com.drarafen.R
import com.drarafen.core.ui.BaseButton
import com.drarafen.core.ui.BaseCheckBox
import com.drarafen.core.ui.BaseEditText
import com.drarafen.core.ui.BaseTextView
import com.drarafen.core.ui.LargeToolbarLayout
import com.drarafen.feature.home.HomeActivity
import unnamed.TextViewKt.getTextString
import unnamed.ViewKt.setInvisible

class SignUpFragment : BaseMvpFragment2<StatusView, SignUpPresenterImpl>(), StatusView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_up
    }

    override fun createPresenter(): SignUpPresenterImpl {
        return SignUpPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // super.onViewCreated has already attached the presenter, and requireView is non-null from
        // here on.
        requireView().findViewById<LargeToolbarLayout>(R.id.toolbarLayout)
            .setTitle(getString(R.string.stringTitleSignUp), false)

        requireView().findViewById<BaseEditText>(R.id.editTextEmail).setViewValidator(
            EmailValidator(requireView().findViewById(R.id.editTextEmail))
        )

        // One validator instance is shared by both password fields, so an edit in either checks
        // the pair.
        val passwordValidator =
            PasswordMatchValidator(
                requireView().findViewById(R.id.editTextPassword),
                requireView().findViewById(R.id.editTextPasswordRepeat))

        requireView().findViewById<BaseEditText>(R.id.editTextPassword)
            .setViewValidator(passwordValidator)
        requireView().findViewById<BaseEditText>(R.id.editTextPasswordRepeat)
            .setViewValidator(passwordValidator)

        requireView().findViewById<BaseCheckBox>(R.id.checkBoxAge).setViewValidator(
            CheckBoxValidator(requireView().findViewById(R.id.checkBoxAge)))

        // Ties the next button to the four inputs listed; the instance is not stored here.
        ValidatableView(
            requireView().findViewById(R.id.buttonNext),
            listOf(
                requireView().findViewById<BaseEditText>(R.id.editTextEmail),
                requireView().findViewById<BaseEditText>(R.id.editTextPassword),
                requireView().findViewById<BaseEditText>(R.id.editTextPasswordRepeat),
                requireView().findViewById<BaseCheckBox>(R.id.checkBoxAge)))

        requireView().findViewById<BaseEditText>(R.id.editTextEmail).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        // The cast holds because this listener is set only on editTextEmail.
                        if (!Patterns.EMAIL_ADDRESS
                                .matcher((view as BaseEditText).text)
                                .matches()) {
                            showError(getString(R.string.stringErrorInvalidEmail))
                            return
                        }
                    }

                    showProgress()
                }
            }

        val watcher = object : EditTextWatcher {
            // Both fields are read on every change to either one, so the presenter always judges
            // the full pair.
            override fun afterTextChanged(text: Editable?) {
                (presenter as SignUpPresenterImpl)
                    .validatePasswords(
                        getTextString(requireView().findViewById(R.id.editTextPassword)),
                        getTextString(requireView().findViewById(R.id.editTextPasswordRepeat))
                    )
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        requireView().findViewById<BaseEditText>(R.id.editTextPassword).addTextChangedListener(watcher)
        requireView().findViewById<BaseEditText>(R.id.editTextPasswordRepeat).addTextChangedListener(watcher)

        requireView().findViewById<BaseButton>(R.id.buttonNext).setOnClickListener(object : View.OnClickListener {
            // checkBoxNews is not validated and only sets the news subscription flag.
            override fun onClick(view: View?) {
                (presenter as SignUpPresenterImpl).signUp(
                    getTextString(requireView().findViewById(R.id.editTextEmail)),
                    getTextString(requireView().findViewById(R.id.editTextPassword)),
                    requireView().findViewById<BaseCheckBox>(R.id.checkBoxNews).isChecked
                )
            }
        })

        requireView().findViewById<BaseTextView>(R.id.textViewPrivacyPolicy)
            .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (presenter as SignUpPresenterImpl).openPrivacyPolicy()
            }
        })

        requireView().findViewById<BaseTextView>(R.id.textViewLogin)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    (presenter as SignUpPresenterImpl).openLogin()
                }
            })

        requireView().findViewById<BaseButton>(R.id.buttonSkip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (presenter as SignUpPresenterImpl).skipSignUp()
            }
        })

        (presenter as SignUpPresenterImpl).onViewShown()
    }

    override fun showError(errorText: String) {
        // Passing false makes the error text visible.
        setInvisible(requireView().findViewById(R.id.textViewError), false)
        requireView().findViewById<BaseTextView>(R.id.textViewError).text = errorText
    }

    override fun showProgress() {
        // Only hides the error text; no progress indicator is shown here.
        setInvisible(requireView().findViewById(R.id.textViewError), true)
    }

    override fun showSuccess(url: String) {
        // The URL from the presenter opens through an intent from IntentUtils.
        startActivity(IntentUtils.createUrlIntent(url))
    }

    override fun hideProgress() {
        // activity!! throws if the fragment is not attached.
        HomeActivity.Launcher.launch(activity!!, null)
    }
}
