/*
 * Runs SignUpActivity's two steps under Robolectric against the backend. The first step takes
 * email, password and the age box; then names and username are entered on ActivationFragment, and
 * the flow ends on LoginFragment. Progress is read from the fragment in the container frame, and
 * the account is then checked by logging in through ApiClient's user API.
 */
package com.drarafen.feature.signup;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.drarafen.R;
import com.drarafen.core.network.model.user.LoginRequestModel;
import com.drarafen.core.network.model.user.LoginResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RunningBackend;
import retrofit2.Response;
import unnamed.ActivationFragment;
import unnamed.ApiClient;
import unnamed.LoginFragment;
import unnamed.UserPreferences;

/** Sign-up: the wizard's two steps create the account on the backend and finish its sign-up. */
@RunWith(RobolectricTestRunner.class)
public class SignUpWizardTest {
    @Test
    public void credentialsThenNamesCreateAnAccountThatCanLogIn() throws Exception {
        RunningBackend.server();
        UserPreferences.INSTANCE.clear();
        // System.nanoTime makes the address new on each run, so the sign-up is not refused for an
        // email the backend already holds.
        String email = "new" + System.nanoTime() + "@mail.example";
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();

        ((TextView) activity.findViewById(R.ViewId.editTextEmail)).setText(email);
        ((TextView) activity.findViewById(R.ViewId.editTextPassword)).setText("password1");
        ((TextView) activity.findViewById(R.ViewId.editTextPasswordRepeat)).setText("password1");
        ((CheckBox) activity.findViewById(R.ViewId.checkBoxAge)).setChecked(true);
        // performClick fires the listener even on a disabled view, so this assertion is what shows
        // that the filled form enabled Next.
        assertTrue(activity.findViewById(R.ViewId.buttonNext).isEnabled());
        activity.findViewById(R.ViewId.buttonNext).performClick();
        RunningBackend.waitUntil(() -> container(activity) instanceof ActivationFragment);

        ((TextView) activity.findViewById(R.ViewId.editTextName)).setText("Ann");
        ((TextView) activity.findViewById(R.ViewId.editTextSurname)).setText("Lee");
        ((TextView) activity.findViewById(R.ViewId.editTextUsername)).setText("annlee");
        // After the request the container must reach LoginFragment before the login check runs.
        activity.findViewById(R.ViewId.buttonRequestActivation).performClick();
        RunningBackend.waitUntil(() -> container(activity) instanceof LoginFragment);

        // The backend lets a user log in only once sign-up is finished.
        Response<LoginResponseModel> login = ApiClient.instance.getUserApi()
                .login(new LoginRequestModel(email, "password1", "hwid", "device")).execute();
        assertTrue(login.isSuccessful());
    }

    /**
     * Returns the fragment shown in the sign-up frame, or null when there is none; callers only
     * check its type.
     */
    private static Object container(SignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.ViewId.frameLayoutSignUpContainer);
    }
}
