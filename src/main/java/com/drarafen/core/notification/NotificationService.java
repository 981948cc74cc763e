/*
 * Overrides the push extension's activity launch. It reads the message's custom data as JSON, and
 * when that yields a url and an application context exists, it opens the url with a view intent;
 * otherwise the superclass handles the message.
 */
package com.drarafen.core.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pushwoosh.notification.NotificationServiceExtension;
import com.pushwoosh.notification.PushMessage;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * Opens the url from a push message's custom data as a view intent, falling back to the
 * default handling when there is none.
 */
public final class NotificationService extends NotificationServiceExtension {

    @Override
    public final void startActivityForPushMessage(PushMessage pushMessage) {
        Uri parseUrl = parseUrl(pushMessage);
        // A null context or url returns early through the superclass, so the intent below is built
        // only when both are present.
        if (getApplicationContext() == null || parseUrl == null) {
            super.startActivityForPushMessage(pushMessage);
            return;
        }
        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            Intent intent = new Intent("android.intent.action.VIEW", parseUrl);
            // Started from a non-activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
    }

    private static Uri parseUrl(PushMessage pushMessage) {
        try {
            // A null message or null custom data hands null to Gson, which returns null for null
            // input. Any exception while parsing is caught and also ends in null.
            UrlPayload urlPayload = new GsonBuilder().create().fromJson(pushMessage != null ? pushMessage.getCustomData() : null, UrlPayload.class);
            if (urlPayload != null) {
                return Uri.parse(urlPayload.url);
            }
        } catch (Exception e) {
        }
        return null;
    }

    static final class UrlPayload {
        @SerializedName(value="url") String url;

        public UrlPayload() {
        }
    }
}
