/*
 * Runs the login screen by sending credentials, then saving the returned user and token and
 * registering the device. Replies come back through the subscribed handlers, so the steps go:
 * login call, onLoginResponse, device registration, then onUIIDResponse opens the main screen. A
 * network error at any step hides loading and shows the error.
 */
package unnamed;

import com.drarafen.core.network.model.common.UserNetworkModel;
import com.drarafen.core.network.model.device.DeviceNewUUIDRequestModel;
import com.drarafen.core.network.model.device.DeviceNewUUIDResponseModel;
import com.drarafen.core.network.model.user.LoginRequestModel;
import com.drarafen.core.network.model.user.LoginResponseModel;
import com.pushwoosh.Pushwoosh;

public final class LoginPresenter extends BasePresenter2<LoginView, BaseViewState> {

    public final void onStart() {
        getView().hideError();
    }

    /**
     * Sends the credentials with the Pushwoosh hardware id and the device name; the reply reaches
     * the subscribed handler for its response class, not a return value.
     */
    public final void login(String email, String password) {
        getView().hideError();
        UserApi userApi = ApiClient.instance.getUserApi();
        String pushToken = Pushwoosh.getInstance().getHwid();
        executeCall(userApi.login(new LoginRequestModel(email, password, pushToken, DeviceNameKt.getDeviceName())),
                LoginResponseModel.class);
    }

    @Subscribe
    public final void onLoginResponse(LoginResponseModel responseModel) {
        UserNetworkModel user = responseModel.user;
        String publicKey = user != null ? user.genPubkey : null;
        // A null user gives a null id, which is passed through orZero, and a null key or token is
        // saved as an empty string.
        UserPreferences.INSTANCE.saveUser(NumberUtils.orZero(user != null ? user.id : null),
                publicKey == null ? "" : publicKey,
                responseModel.authToken == null ? "" : responseModel.authToken);

        Analytics.INSTANCE.logEvent(AnalyticsEvent.LoginSuccess.INSTANCE);

        getView().setLoadingVisible(false);

        DeviceApi deviceApi = ApiClient.instance.getDeviceManagementApi();
        // Device registration starts only after a successful login, using the id from
        // getOrCreateInstallId.
        executeCall(deviceApi.registerDevice(new DeviceNewUUIDRequestModel(InstallIdentifier.getOrCreateInstallId(),
                        DeviceNameKt.getDeviceName())),
                DeviceNewUUIDResponseModel.class);
    }

    @Subscribe
    public final void onUIIDResponse(DeviceNewUUIDResponseModel responseModel) {
        getView().setLoadingVisible(false);
        // The main screen opens after device registration replies, not straight after login.
        getView().openMainScreen();
    }

    @Override
    @Subscribe
    public final void onErrorResponse(NetworkError networkError) {
        getView().setLoadingVisible(false);
        getView().showError();
    }

    public final void onForgotPasswordClick() {
        getView().openPasswordRecovery();
    }

    public final void onSignUpClick() {
        Analytics.INSTANCE.logEvent(AnalyticsEvent.SignUpClick.INSTANCE);
        getView().openRegistration();
    }
}
