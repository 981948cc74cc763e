/*
 * Stand-in for the Pushwoosh push SDK (not served by any registry): only the members the app
 * calls. There is no push server here: it keeps this install's hardware id and sends nothing.
 */
package com.pushwoosh;

import java.util.UUID;

public class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private final String hwid = UUID.randomUUID().toString();

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    /** The id the push service knows this install by; the app registers it with its backend. */
    public String getHwid() {
        return hwid;
    }

    /** There is no push server here: nothing to register with. */
    public void registerForPushNotifications() {
    }
}
