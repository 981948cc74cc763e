/*
 * Retrofit declarations that read and update notification settings and register the device for
 * notifications.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import com.drarafen.core.network.model.settings.GetNotificationSettingsResponseModel;
import com.drarafen.core.network.model.settings.RegisterDeviceForNotificationsRequestModel;
import com.drarafen.core.network.model.settings.RegisterDeviceForNotificationsResponseModel;
import com.drarafen.core.network.model.settings.UpdateNotificationSettingsRequestModel;
import com.drarafen.core.network.model.settings.UpdateNotificationSettingsResponseModel;

/**
 * API-service interface
 */
public interface NotificationApi {
    /**
     * GET with no parameters that returns the current settings.
     */
    @GET("notifications/settings")
    Call<GetNotificationSettingsResponseModel> getNotificationSettings();

    /**
     * The registration model is serialized as the POST body.
     */
    @POST("notifications/registerDevice")
    Call<RegisterDeviceForNotificationsResponseModel> registerDeviceForNotifications(@Body RegisterDeviceForNotificationsRequestModel registerDeviceForNotificationsRequestModel);

    /**
     * Same path as getNotificationSettings; the POST method and its body make this the update.
     */
    @POST("notifications/settings")
    Call<UpdateNotificationSettingsResponseModel> updateNotificationSettings(@Body UpdateNotificationSettingsRequestModel updateNotificationSettingsRequestModel);
}
