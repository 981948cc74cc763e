package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DownloadNotificationFactory {
    public static final Notification createDownloadNotification(final Context context, final DownloadServiceBinder binder) {
        elm.b(context, "context");
        elm.b(binder, "binder");
        // Notification channels exist only from API 26, so older devices skip this step.
        if(Build.VERSION.SDK_INT >= 26) {
            SystemServicesKt.getNotificationManager(context).createNotificationChannel(new NotificationChannel("345345345", ((CharSequence)"audioshow"), 2));
        }

        // The channel id here must match the one created above.
        fg.e builder = new fg.e(context, "345345345").d(0).c(false).a(2131623938);
        List remaining;
        try {
            List<Download> downloads = binder.getDownloads();
            elm.a(downloads, "binder.downloads");
            Iterable<Download> iterable = (Iterable) downloads;
            Collection unfinished = new ArrayList();
            for(Download download : iterable) {
                elm.a(download, "it");
                // States 2 and 3 are left out of the remaining list; every other state stays in
                // it.
                if(!(download.getState() == 2 || download.getState() == 3)) {
                    unfinished.add(download);
                }
            }

            remaining = (List) unfinished;
        }
        catch(Exception e) {
            // Any failure while reading downloads leaves the list empty, which shows the finished
            // text.
            remaining = new ArrayList();
        }

        // An empty remaining list takes this branch.
        if(remaining.isEmpty()) {
            builder.b(((CharSequence)"Downloads finished")).a(0, 0, false).b(false);
        }
        else {
            int progress = ((int)(((double)CollectionSums.sum(remaining, (eld) TotalSizeSelector.INSTANCE)) / CollectionSums.sum(remaining, (eld) DownloadedSizeSelector.INSTANCE) * 100.0));
            builder.b(((CharSequence)"Downloading content")).a(100, progress, false).b(true);
        }

        Notification notification = builder.b();
        elm.a(notification, "builder.build()");
        return notification;
    }
}
