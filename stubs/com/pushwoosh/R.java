/*
 * Stand-in for the Pushwoosh SDK's R class: the one resource the app takes from it, a drawable
 * of Google Play services, which the app's build does have.
 */
package com.pushwoosh;

public final class R {
    public static final class drawable {
        public static final int common_full_open_on_phone =
                com.google.android.gms.base.R.drawable.common_full_open_on_phone;
    }
}
