/*
 * Stand-in for the Pushwoosh in-app messaging SDK: there is no push server here to send events to.
 */
package com.pushwoosh.inapp;

public class PushwooshInApp {
    private static final PushwooshInApp INSTANCE = new PushwooshInApp();

    public static PushwooshInApp getInstance() {
        return INSTANCE;
    }

    public void postEvent(String event) {
    }
}
