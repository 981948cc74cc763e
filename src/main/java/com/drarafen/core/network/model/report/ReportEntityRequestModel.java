package com.drarafen.core.network.model.report;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model containing information about an entity being reported.
 *
 * @param entityId is the ID of the entity to be reported.
 * @param type     is the type of the entity being reported.
 * @param reason   is the reason for which the entity is being reported.
 */
public final class ReportEntityRequestModel {

    @SerializedName(value = "entityId")
    private final long entityId;

    @SerializedName(value = "type")
    private final String type;

    @SerializedName(value = "reason")
    private final String reason;

    /**
     * Null checks run before any field is set, so a null type or reason fails construction;
     * entityId is primitive and is never checked, so 0 is accepted.
     */
    public ReportEntityRequestModel(long entityId, String type, String reason) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        this.entityId = entityId;
        this.type = type;
        this.reason = reason;
    }
}
