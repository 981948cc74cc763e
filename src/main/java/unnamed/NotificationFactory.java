package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Creates a notification that will be displayed while downloads are in progress
 */
public abstract class NotificationFactory {

    public final int notificationId;

    public NotificationFactory(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Creates a notification that will be displayed when the service is notified
     * @param service      Service that will show this notification
     * @param context      Context used to build the notification
     * @return The new notification
     */
    public abstract Notification createNotification(DownloadServiceBinder service, Context context);

    /**
     * Checks if the notification shall be visible for operations
     * @param service      Service that will show this notification
     * @return True if it shall be visible
     */
    public boolean isVisibleFor(DownloadServiceBinder service) {
        // Shows the notification for every service by default. Subclasses override this to hide it
        // for some operations.
        return true;
    }
}
