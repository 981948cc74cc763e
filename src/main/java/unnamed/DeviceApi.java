/*
 * Retrofit declarations that register a device and check whether a device UUID is already known to
 * the server.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import com.drarafen.core.network.model.device.DeviceIfUUIDExistsResponseModel;
import com.drarafen.core.network.model.device.DeviceNewUUIDRequestModel;
import com.drarafen.core.network.model.device.DeviceNewUUIDResponseModel;

/**
 * API-service interface
 */
public interface DeviceApi {
    /**
     * The request model is serialized as the JSON body of the POST.
     */
    @POST("device-management")
    Call<DeviceNewUUIDResponseModel> registerDevice(@Body DeviceNewUUIDRequestModel deviceNewUUIDRequestModel);

    /**
     * The uuid fills the last path segment, for example device-management/check/abc.
     */
    @GET("device-management/check/{uuid}")
    Call<DeviceIfUUIDExistsResponseModel> checkDeviceUuid(@Path("uuid") String uuid);
}
