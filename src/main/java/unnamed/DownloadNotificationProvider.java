package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Supplies the download notification built from the binder's current downloads. isVisibleFor
 * returns false for every binder.
 */
public final class DownloadNotificationProvider extends NotificationFactory {

    @Override
    public final boolean isVisibleFor(MediaSource downloadServiceBinder) {
        Intrinsics.b(downloadServiceBinder, "downloadServiceBinder");
        return false;
    }

    @Override
    public final Notification createNotification(MediaSource binder, Context context) {
        Intrinsics.b(binder, "binder");
        Intrinsics.b(context, "context");
        return DownloadNotificationFactory.createDownloadNotification(context, binder);
    }

    public DownloadNotificationProvider() {
        super(3452345);
    }
}
