/*
 * Drives a sign-up flow whose data lives in a SignUpState. On first attach the view shows the
 * email step. submitCredentials stores the email, password and opt-in, then moves to the name
 * step; submitNameAndUsername stores the names and sends an initialize request. The initialize
 * response handler sends a finalize request keyed by email with the same data, and the finalize
 * response handler logs registration analytics before telling the view to finish. Both requests
 * rebuild their payload from the state, turning missing strings into "" and a missing opt-in into
 * false.
 */
package unnamed;

import android.os.Bundle;

import com.drarafen.core.network.model.user.FinalizeSignUpResponseModel;
import com.drarafen.core.network.model.user.InitializeSignUpResponseModel;
import com.drarafen.core.network.model.user.SignUpRequestModel;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpPresenter extends BasePresenter2 {
    @Override
    public final ViewState createViewState() {
        // Every field starts null; the constructor ignores the mask value.
        return (ViewState)new SignUpState(null, null, null, null, null, null, 63);
    }

    @Override
    public final void onFirstAttach() {
        ((SignUpView)this.getView()).showEmailStep();
    }

    public final void submitCredentials(final String email, final String password, final boolean optIn) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        ((SignUpState)this.getViewState()).email = email;
        ((SignUpState)this.getViewState()).password = password;
        ((SignUpState)this.getViewState()).optIn = optIn;
        ((SignUpView)this.getView()).showNameStep();
    }

    public final void submitNameAndUsername(final String firstName, final String lastName, final String username) {
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(username, "username");
        ((SignUpState)this.getViewState()).firstName = firstName;
        ((SignUpState)this.getViewState()).lastName = lastName;
        ((SignUpState)this.getViewState()).username = username;
        // The password fills both of the request's password slots; if submitCredentials never ran,
        // email and password go out as "" and optIn as false.
        BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getUserApi().initializeSignUp(new SignUpRequestModel((((SignUpState)this.getViewState()).email == null) ? "" : ((SignUpState)this.getViewState()).email, (((SignUpState)this.getViewState()).password == null) ? "" : ((SignUpState)this.getViewState()).password, (((SignUpState)this.getViewState()).password == null) ? "" : ((SignUpState)this.getViewState()).password, (((SignUpState)this.getViewState()).optIn != null) ? ((boolean)((SignUpState)this.getViewState()).optIn) : false, (((SignUpState)this.getViewState()).firstName == null) ? "" : ((SignUpState)this.getViewState()).firstName, (((SignUpState)this.getViewState()).lastName == null) ? "" : ((SignUpState)this.getViewState()).lastName, (((SignUpState)this.getViewState()).username == null) ? "" : ((SignUpState)this.getViewState()).username)), InitializeSignUpResponseModel.class, null, false, 12, null);
    }

    /**
     * Its parameter type matches the response class named in the call in submitNameAndUsername.
     */
    @Subscribe
    public final void onInitializeSignUpResponse(final InitializeSignUpResponseModel initializeSignUpResponseModel) {
        Intrinsics.checkParameterIsNotNull(initializeSignUpResponseModel, "responseModel");
        // Sends the same request model again, with the email also passed separately to
        // finalizeSignUp.
        BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getUserApi().finalizeSignUp((((SignUpState)this.getViewState()).email == null) ? "" : ((SignUpState)this.getViewState()).email, new SignUpRequestModel((((SignUpState)this.getViewState()).email == null) ? "" : ((SignUpState)this.getViewState()).email, (((SignUpState)this.getViewState()).password == null) ? "" : ((SignUpState)this.getViewState()).password, (((SignUpState)this.getViewState()).password == null) ? "" : ((SignUpState)this.getViewState()).password, (((SignUpState)this.getViewState()).optIn != null) ? ((boolean)((SignUpState)this.getViewState()).optIn) : false, (((SignUpState)this.getViewState()).firstName == null) ? "" : ((SignUpState)this.getViewState()).firstName, (((SignUpState)this.getViewState()).lastName == null) ? "" : ((SignUpState)this.getViewState()).lastName, (((SignUpState)this.getViewState()).username == null) ? "" : ((SignUpState)this.getViewState()).username)), FinalizeSignUpResponseModel.class, null, false, 4, null);
    }

    /**
     * Logs two analytics events, then hides loading before the view is told that sign-up is done.
     */
    @Subscribe
    public final void onFinalizeSignUpResponse(final FinalizeSignUpResponseModel finalizeSignUpResponseModel) {
        Intrinsics.checkParameterIsNotNull(finalizeSignUpResponseModel, "responseModel");
        final Analytics analytics = Analytics.INSTANCE;
        // One bundle goes to Analytics with the install id under "device_id"; a second, separate
        // bundle with a null registration method goes to the second logger.
        final Bundle defaultParams = Analytics.createBundle();
        final InstallIdentifier inst = InstallIdentifier.INSTANCE;
        defaultParams.putString("device_id", InstallIdentifier.getOrCreateInstallId());
        Analytics.logEvent((AnalyticsEvent)AnalyticsEvent.Registration.INSTANCE, defaultParams, false);
        final Bundle param = new Bundle();
        param.putString("fb_registration_method", (String)null);
        Analytics.facebookLogger.logEvent("fb_mobile_complete_registration", param);
        ((SignUpView)this.getView()).setLoadingVisible(false);
        ((SignUpView)this.getView()).finishSignUp();
    }

    /**
     * Readiness depends only on the view's password check; no state fields are consulted.
     */
    public final boolean isReadyToContinue() {
        return ((SignUpView)this.getView()).isPasswordValid();
    }

    /**
     * Only asks the view to show its username error; nothing is stored or sent.
     */
    public final void openNextStep() {
        ((SignUpView)this.getView()).showUsernameError();
    }
}
