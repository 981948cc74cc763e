/*
 * Supplies the download service's notification by delegating to
 * DownloadNotificationFactory.createDownloadNotification, and reports it as not visible for every
 * binder, since isVisibleFor returns false.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadNotificationProvider extends NotificationFactory {

    @Override
    public final boolean isVisibleFor(DownloadServiceBinder downloadServiceBinder) {
        Intrinsics.checkParameterIsNotNull(downloadServiceBinder, "downloadServiceBinder");
        return false;
    }

    @Override
    public final Notification createNotification(DownloadServiceBinder binder, Context context) {
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return DownloadNotificationFactory.createDownloadNotification(context, binder);
    }

    public DownloadNotificationProvider() {
        // Passes the fixed value 3452345 to the NotificationFactory constructor.
        super(3452345);
    }
}
