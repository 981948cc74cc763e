/*
 * Gson-mapped device record: id, owning user id, uuid, human-readable name, and created and
 * updated timestamps kept as raw strings. All fields are private and final and every value-taking
 * constructor is private, so outside code cannot set them and each value comes from the JSON
 * mapping. The public no-arg constructor starts every field null.
 */
package com.drarafen.core.network.model.common;

import com.google.gson.annotations.SerializedName;

public final class DeviceManagementNetworkModel {
    @SerializedName("id")
    private final Long deviceId;
    @SerializedName("user_id")
    private final Long userId;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("human_readable_name")
    private final String humanReadableName;
    @SerializedName("created_at")
    private final String createdAt;
    @SerializedName("updated_at")
    private final String updatedAt;

    private DeviceManagementNetworkModel(
            Long deviceId,
            Long userId,
            String uuid,
            String humanReadableName,
            String createdAt,
            String updatedAt) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.uuid = uuid;
        this.humanReadableName = humanReadableName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    // Kotlin default-arguments constructor; every field starts out null
    private DeviceManagementNetworkModel(
            Long deviceId,
            Long userId,
            String uuid,
            String humanReadableName,
            String createdAt,
            String updatedAt,
            int mask) {
        this(null, null, null, null, null, null);
    }

    public DeviceManagementNetworkModel() {
        // 63 sets the six low bits, one per field.
        this((Long)null, (Long)null, (String)null, (String)null, (String)null, (String)null, 63);
    }
}
