/*
 * Loads the notification settings from the settings API on first attach, keeps them in a
 * NotificationSettingsState and pushes them to the view's switches. Saving sends all five values
 * as one update request without touching the state, so new values enter the state only through the
 * reload that follows a successful update, in onGetNotificationSettingsResponse. On a network
 * error the switches are reset from the state, which still holds the last loaded values. Responses
 * arrive in the @Subscribe methods.
 */
package unnamed;

import android.os.Bundle;

import com.drarafen.core.network.model.settings.GetNotificationSettingsResponseModel;
import com.drarafen.core.network.model.settings.UpdateNotificationSettingsRequestModel;
import com.drarafen.core.network.model.settings.UpdateNotificationSettingsResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsPresenter extends BasePresenter2 {
    @Override
    public final ViewState createViewState() {
        // All five flags start false until the first load returns.
        return (ViewState) new NotificationSettingsState(false, false, false, false, false, 31);
    }

    @Override
    public final void onFirstAttach() {
        loadSettings();
    }

    @Override
    public final void onAttach() {
        // Each reattach redraws the switches from the retained state without a new request.
        refreshToggles();
    }

    public final void saveSettings(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        // Track the moment notifications get switched on
        if (!((NotificationSettingsState) getViewState()).notifyAll && z) {
            // Compared with the last loaded state: stored false and z true logs the event once,
            // while stored true and z true logs nothing.
            Analytics analytics = Analytics.INSTANCE;
            Bundle bundle = Analytics.createBundle();
            InstallIdentifier installIdentifier = InstallIdentifier.INSTANCE;
            bundle.putString("device_id", InstallIdentifier.getOrCreateInstallId());
            Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.NotificationsEnabled.INSTANCE, bundle);
        }
        // Sends all five values together; the view state stays as it was until the reload
        // triggered by the update response.
        BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getSettingsApi().updateNotificationSettings(new UpdateNotificationSettingsRequestModel(z, z2, z3, z4, z5)), UpdateNotificationSettingsResponseModel.class, null, false, 12, null);
    }

    @Subscribe
    public final void onGetNotificationSettingsResponse(GetNotificationSettingsResponseModel getNotificationSettingsResponseModel) {
        Intrinsics.checkParameterIsNotNull(getNotificationSettingsResponseModel, "responseModel");
        // A null field in the response counts as false, so a missing value shows its switch off.
        Boolean all = getNotificationSettingsResponseModel.all;
        ((NotificationSettingsState) getViewState()).notifyAll = all != null ? all.booleanValue() : false;
        Boolean otherDeviceSignedIn = getNotificationSettingsResponseModel.otherDeviceSignedIn;
        ((NotificationSettingsState) getViewState()).notifyOtherDevice = otherDeviceSignedIn != null ? otherDeviceSignedIn.booleanValue() : false;
        Boolean channelRelease = getNotificationSettingsResponseModel.channelRelease;
        ((NotificationSettingsState) getViewState()).notifyChannelRelease = channelRelease != null ? channelRelease.booleanValue() : false;
        Boolean availableForDownload = getNotificationSettingsResponseModel.availableForDownload;
        ((NotificationSettingsState) getViewState()).notifyAvailableForDownload = availableForDownload != null ? availableForDownload.booleanValue() : false;
        Boolean contentReviewRequest = getNotificationSettingsResponseModel.contentReviewRequest;
        ((NotificationSettingsState) getViewState()).notifyContentReviewRequest = contentReviewRequest != null ? contentReviewRequest.booleanValue() : false;
        ((NotificationSettingsView) getView()).setLoadingVisible(false);
        // The switches are redrawn only after all five state fields are set.
        refreshToggles();
    }

    @Subscribe
    public final void onUpdateNotificationSettingsResponse(UpdateNotificationSettingsResponseModel updateNotificationSettingsResponseModel) {
        Intrinsics.checkParameterIsNotNull(updateNotificationSettingsResponseModel, "responseModel");
        // Reloads instead of copying the sent values, so the switches end up showing what the
        // server returns.
        loadSettings();
        ((NotificationSettingsView) getView()).setLoadingVisible(false);
    }

    @Override
    @Subscribe
    public final void onErrorResponse(NetworkError networkError) {
        Intrinsics.checkParameterIsNotNull(networkError, "networkError");
        super.onErrorResponse(networkError);
        // Resets the switches to the last loaded state, so a change whose save failed is shown as
        // undone.
        refreshToggles();
    }

    private final void loadSettings() {
        BasePresenter2.callWithDefaults$default(this, ApiClient.instance.getSettingsApi().getNotificationSettings(), GetNotificationSettingsResponseModel.class, null, false, 12, null);
    }

    private final void refreshToggles() {
        ((NotificationSettingsView) getView()).setToggles(((NotificationSettingsState) getViewState()).notifyAll, ((NotificationSettingsState) getViewState()).notifyOtherDevice, ((NotificationSettingsState) getViewState()).notifyChannelRelease, ((NotificationSettingsState) getViewState()).notifyAvailableForDownload, ((NotificationSettingsState) getViewState()).notifyContentReviewRequest);
    }
}
