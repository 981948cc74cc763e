package com.drarafen.core.network.model.common;

import unnamed.JsonKey;

/**
 * A plain mutable holder. All three fields start null until assigned.
 */
public final class TagNetworkModel {
    @JsonKey(value = "id") public Long id;
    @JsonKey(value = "name") public String name;
    @JsonKey(value = "description") public String description;
}
