/*
 * Stand-in for the Pushwoosh push message: the custom data a push carries (a JSON string).
 */
package com.pushwoosh.notification;

public class PushMessage {
    private final String customData;

    public PushMessage(String customData) {
        this.customData = customData;
    }

    public String getCustomData() {
        return customData;
    }
}
