package unnamed;

import com.drarafen.core.network.model.device.DeviceIfUUIDExistsResponseModel;
import com.drarafen.core.network.model.device.DeviceNewUUIDRequestModel;
import com.drarafen.core.network.model.device.DeviceNewUUIDResponseModel;

/**
 * API-service interface
 */
public interface DeviceApi {
    @etg(a = "device-management")
    ert<DeviceNewUUIDResponseModel> registerDevice(@ess DeviceNewUUIDRequestModel deviceNewUUIDRequestModel);

    /**
     * uuid is placed into a path segment as given.
     */
    @esx(a = "device-management/check/{uuid}")
    ert<DeviceIfUUIDExistsResponseModel> checkDeviceUuid(@etk(a = "uuid") String uuid);
}
