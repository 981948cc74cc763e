package com.drarafen.core.network.model.common;

import unnamed.JsonKey;

/**
 * Unlike most models here, its single field is mutable and the class declares no constructor.
 */
public final class MpaaRatingNetworkModel {
    @JsonKey(value = "name") public String name;
}
