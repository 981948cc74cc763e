/*
 * A login screen that validates the email and password fields, sends the entered strings to a
 * LoginPresenter, and responds to the presenter through the LoginView callbacks. onCreate wires
 * every listener. Edits in either field call presenter.onStart. Focus changes and edits in the
 * password field re-evaluate whether the forgot-password link is shown. Clicks on login, sign-up
 * and forgot-password are passed to the presenter. The presenter then calls back into showError or
 * hideError, or into one of the three navigation methods. Every view is fetched through
 * findCachedView, which keeps one lookup per id for the life of the activity.
 */
package com.drarafen.feature.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseEditText;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.LargeToolbarLayout;
import com.drarafen.feature.home.HomeActivity;
import com.drarafen.feature.recovery.PasswordRecoveryActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.BaseLoadingActivity;
import unnamed.BasePresenter;
import unnamed.EditTextWatcher;
import unnamed.EmailValidator;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.PasswordLengthValidator;
import unnamed.TextViewKt;
import unnamed.ValidatableView;
import unnamed.ViewKt;
import unnamed.ViewValidator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends BaseLoadingActivity implements LoginView {
    /**
     * Shared static instance of an empty nested class that holds no state.
     */
    public static final LoginActivity.Companion Companion = new LoginActivity.Companion((byte) 0);
    private HashMap _$_findViewCache;
    
    @Override
    public final int getLayoutRes() {
        // Layout whose ids (toolbarLayout, editTextEmail, editTextPassword, buttonLogin and the
        // three text views) are all looked up in onCreate.
        return R.layout.activity_login;
    }
    
    @Override
    public final BasePresenter createPresenter() {
        // Supplies a new LoginPresenter; the casts of getPresenter() in the listeners below assume
        // this is the presenter in use.
        return (BasePresenter)(new LoginPresenter());
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The lookups that follow rely on the layout being in place once the base onCreate
        // returns.
        super.onCreate(savedInstanceState);
        ((LargeToolbarLayout)this.findCachedView(R.id.toolbarLayout)).setTitle(this.getString(R.string.login_title), false);
        BaseEditText editText = (BaseEditText)this.findCachedView(R.id.editTextEmail);
        // Each field gets its own validator built around that same field, so the email field
        // checks email format and the password field checks length.
        editText.setViewValidator((ViewValidator)(new EmailValidator((EditText)((BaseEditText)this.findCachedView(R.id.editTextEmail)))));
        editText = (BaseEditText)this.findCachedView(R.id.editTextPassword);
        editText.setViewValidator((ViewValidator)(new PasswordLengthValidator((EditText)((BaseEditText)this.findCachedView(R.id.editTextPassword)))));
        View loginButtonView = (View)((BaseButton)this.findCachedView(R.id.buttonLogin));
        List validatableFields = CollectionsKt.listOf(new BaseEditText[]{(BaseEditText)this.findCachedView(R.id.editTextEmail), (BaseEditText)this.findCachedView(R.id.editTextPassword)});
        // The instance is not stored; whatever link it sets up between the login button and the
        // two fields comes from its constructor.
        new ValidatableView(loginButtonView, validatableFields);
        // One watcher instance is added to both fields, so any edit in either field calls
        // presenter.onStart after the text changes.
        EditTextWatcher presenterWatcher = new EditTextWatcher() {
            public void afterTextChanged(Editable s) {
                ((LoginPresenter)LoginActivity.this.getPresenter()).onStart();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        BaseEditText emailText = (BaseEditText)this.findCachedView(R.id.editTextEmail);
        TextWatcher watcher = (TextWatcher)presenterWatcher;
        emailText.addTextChangedListener(watcher);
        BaseEditText passwordText = (BaseEditText)this.findCachedView(R.id.editTextPassword);
        passwordText.addTextChangedListener(watcher);
        // Fetches the same password view again from the cache, so the focus listener and the
        // second watcher both attach to the field that already has the presenter watcher.
        passwordText = (BaseEditText)this.findCachedView(R.id.editTextPassword);
        // Focus moving into or out of the password field recomputes the link visibility, so
        // leaving an empty field shows the link again.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
                LoginActivity.this.updateForgotPasswordVisibility();
            }
        };
        passwordText.setOnFocusChangeListener(focusListener);
        ((BaseEditText)this.findCachedView(R.id.editTextPassword)).addTextChangedListener((TextWatcher)(new EditTextWatcher() {
            // Typing the first character hides the link, and clearing the field while unfocused
            // would show it again.
            public void afterTextChanged(Editable s) {
                LoginActivity.this.updateForgotPasswordVisibility();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }));
        ((BaseButton)this.findCachedView(R.id.buttonLogin)).setOnClickListener(new View.OnClickListener() {
            // Both fields are read as plain strings when the click happens, so login always sends
            // the current text, even if it is empty.
            public final void onClick(View view) {
                LoginPresenter presenter = (LoginPresenter)LoginActivity.this.getPresenter();
                BaseEditText emailField = (BaseEditText)LoginActivity.this.findCachedView(R.id.editTextEmail);
                Intrinsics.checkExpressionValueIsNotNull(emailField, "editTextEmail");
                String email = TextViewKt.getTextString((TextView)emailField);
                BaseEditText passwordField = (BaseEditText)LoginActivity.this.findCachedView(R.id.editTextPassword);
                Intrinsics.checkExpressionValueIsNotNull(passwordField, "editTextPassword");
                presenter.login(email, TextViewKt.getTextString((TextView)passwordField));
            }
        });
        ((BaseTextView)this.findCachedView(R.id.textViewSignUp)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ((LoginPresenter)LoginActivity.this.getPresenter()).onSignUpClick();
            }
        });
        ((BaseTextView)this.findCachedView(R.id.textViewForgotPassword)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ((LoginPresenter)LoginActivity.this.getPresenter()).onForgotPasswordClick();
            }
        });
        // Sets the initial link state before any focus or edit event arrives; with an empty,
        // unfocused password field the link starts visible.
        this.updateForgotPasswordVisibility();
    }
    
    @Override
    public final void hideError() {
        BaseTextView failedInfoView = (BaseTextView)this.findCachedView(R.id.textViewLoginFailedInfo);
        Intrinsics.checkExpressionValueIsNotNull(failedInfoView, "textViewLoginFailedInfo");
        // Hides the failure message. The forgot-password link is left as it was.
        ViewKt.setInvisible((View)failedInfoView, true);
    }
    
    @Override
    public final void showError() {
        BaseTextView textView = (BaseTextView)this.findCachedView(R.id.textViewLoginFailedInfo);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewLoginFailedInfo");
        // Shows the failure message and also reveals the forgot-password link whatever the field's
        // focus or content. The next focus change or password edit recomputes the link and can
        // hide it again.
        ViewKt.setInvisible((View)textView, false);
        textView = (BaseTextView)this.findCachedView(R.id.textViewForgotPassword);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewForgotPassword");
        ViewKt.setInvisible((View)textView, false);
    }
    
    @Override
    public final void openPasswordRecovery() {
        PasswordRecoveryActivity.Companion launcher = PasswordRecoveryActivity.Companion;
        Context context = (Context)this;
        // Starts recovery on top of this screen without finishing it, so going back returns to
        // login.
        context.startActivity(new Intent(context, PasswordRecoveryActivity.class));
    }
    
    @Override
    public final void openRegistration() {
        // Registration is reached by closing this screen, which returns to the activity below it
        // in the back stack.
        this.finish();
    }
    
    @Override
    public final void openMainScreen() {
        HomeActivity.Launcher launcher = HomeActivity.Launcher;
        // Hands the launch to HomeActivity's launcher with a null second argument; this activity
        // does not finish itself here.
        HomeActivity.Launcher.launch((Activity)this, null);
    }
    
    private final void updateForgotPasswordVisibility() {
        BaseTextView forgotPasswordText = (BaseTextView)this.findCachedView(R.id.textViewForgotPassword);
        Intrinsics.checkExpressionValueIsNotNull(forgotPasswordText, "textViewForgotPassword");
        View forgotPasswordView = (View)forgotPasswordText;
        boolean hasFocus = ((BaseEditText)this.findCachedView(R.id.editTextPassword)).hasFocus();
        // The link stays visible only when the password field is unfocused and empty. For example,
        // focus away with "abc" typed gives hasFocus false and length 3, so passwordInUse is true
        // and the link is hidden.
        boolean passwordInUse = false;
        if(!hasFocus) {
            BaseEditText passwordText = (BaseEditText)this.findCachedView(R.id.editTextPassword);
            Intrinsics.checkExpressionValueIsNotNull(passwordText, "editTextPassword");
            String password = TextViewKt.getTextString((TextView)passwordText);
            if(((CharSequence)password).length() > 0) {
                passwordInUse = true;
            }
        } else {
            passwordInUse = true;
        }

        ViewKt.setInvisible(forgotPasswordView, passwordInUse);
    }

    
    /**
     * Public so the anonymous listeners in onCreate can reach it. A miss, including a previously
     * stored null, calls findViewById again, and found views stay cached for the activity's
     * lifetime.
     */
    public final View findCachedView(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
    
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
