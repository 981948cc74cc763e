/*
 * Lists tag kinds, each with a fixed integer value from 1 to 6 in declaration order.
 */
package com.drarafen.core.network.model.common;

public enum TagType {
    TOKIT_ORIGINAL(1),
    SINGULAR_ORIGINAL(2),
    EXCLUSIVE_ACCESS(3),
    BREAKER_PICKS(4),
    DRM_FREE_CONTENT(5),
    COMING_SOON(6);
    
    public final int value;

    private TagType(int value) {
        this.value = value;
    }
}
