/*
 * Stand-in for the Pushwoosh notification extension point. The default handling of an opened
 * push starts the app's launcher activity.
 */
package com.pushwoosh.notification;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's launcher activity in a new task for an opened push, with the application found
 * through ActivityThread by reflection.
 */
public class NotificationServiceExtension {

    protected Context getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    protected void startActivityForPushMessage(PushMessage pushMessage) {
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
