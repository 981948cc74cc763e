package unnamed;

import com.drarafen.core.network.model.settings.GetNotificationSettingsResponseModel;
import com.drarafen.core.network.model.settings.RegisterDeviceForNotificationsRequestModel;
import com.drarafen.core.network.model.settings.RegisterDeviceForNotificationsResponseModel;
import com.drarafen.core.network.model.settings.UpdateNotificationSettingsRequestModel;
import com.drarafen.core.network.model.settings.UpdateNotificationSettingsResponseModel;

/**
 * API-service interface
 */
public interface NotificationApi {
    @esx(a = "notifications/settings")
    ert<GetNotificationSettingsResponseModel> getNotificationSettings();

    @etg(a = "notifications/registerDevice")
    ert<RegisterDeviceForNotificationsResponseModel> registerDeviceForNotifications(@ess RegisterDeviceForNotificationsRequestModel registerDeviceForNotificationsRequestModel);

    /**
     * Shares notifications/settings with getNotificationSettings; only the annotation and the body
     * differ.
     */
    @etg(a = "notifications/settings")
    ert<UpdateNotificationSettingsResponseModel> updateNotificationSettings(@ess UpdateNotificationSettingsRequestModel updateNotificationSettingsRequestModel);
}
