/*
 * Builds the download notification from the binder's download list. On API level 26 and later it
 * first creates the notification channel. It keeps only downloads whose state is neither 2 nor 3.
 * With none left it shows a finished, dismissible notice; otherwise it shows an ongoing bar from
 * summed byte counts.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadNotificationFactory {
    public static final Notification createDownloadNotification(final Context context, final DownloadServiceBinder binder) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        if(Build.VERSION.SDK_INT >= 26) {
            // Runs on every call with the same id, name and importance 2; the builder below posts
            // to that same id.
            SystemServicesKt.getNotificationManager(context).createNotificationChannel(new NotificationChannel("345345345", ((CharSequence)"audioshow"), 2));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "345345345").setPriority(0).setShowWhen(false).setSmallIcon(2131623938);
        List remaining;
        try {
            List<Download> downloads = binder.getDownloads();
            Intrinsics.checkExpressionValueIsNotNull(downloads, "binder.downloads");
            Iterable<Download> iterable = (Iterable) downloads;
            Collection unfinished = new ArrayList();
            for(Download download : iterable) {
                Intrinsics.checkExpressionValueIsNotNull(download, "it");
                if(!(download.getState() == 2 || download.getState() == 3)) {
                    unfinished.add(download);
                }
            }

            remaining = (List) unfinished;
        }
        catch(Exception e) {
            remaining = new ArrayList();
        }

        if(remaining.isEmpty()) {
            builder.setContentTitle(((CharSequence)"Downloads finished")).setProgress(0, 0, false).setOngoing(false);
        }
        else {
            // getTotalBytes counts the bytes downloaded so far, getDownloadedBytes the bytes expected.
            int progress = ((int)(((double)CollectionSums.sum(remaining, (Function1) TotalSizeSelector.INSTANCE)) / CollectionSums.sum(remaining, (Function1) DownloadedSizeSelector.INSTANCE) * 100.0));
            builder.setContentTitle(((CharSequence)"Downloading content")).setProgress(100, progress, false).setOngoing(true);
        }

        Notification notification = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(notification, "builder.build()");
        return notification;
    }
}
