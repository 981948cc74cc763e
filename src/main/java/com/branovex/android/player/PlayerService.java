/*
 * Keeps a player controller alive while no view shows it, by taking it from a view and running
 * this service in the foreground with a caller-supplied notification. Clients bind and get a
 * PlayerBinder. promoteToForeground moves the controller from the view into the service's single
 * playerController field. reconnect later hands that controller back to a view, and stopPlayback
 * stops it instead. Both clear the field and end the service, so reconnect returns true only after
 * a promotion that nothing has since consumed.
 */
package com.branovex.android.player;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import unnamed.PlayerContext;
import unnamed.PlayerViewBase;
import unnamed.SubtitleLog;

/**
 * Background Player Service.
 */

public class PlayerService extends Service {


    /**
     * Non-null only between promoteToForeground and the next stopPlayback or reconnect, both of
     * which set it back to null.
     */
    private PlayerContext playerController;

    @Override
    public void onCreate() {
        super.onCreate();
        SubtitleLog.info("PlayerService", "Created PlayerService [" + hashCode() + "]");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubtitleLog.info("PlayerService", "Destroyed PlayerService [" + hashCode() + "]");
        // The true argument also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        SubtitleLog.info("PlayerService", "Binding to player service");
        // Each bind gets a fresh binder, but as an inner class every binder works on this same
        // service instance and its controller.
        return new PlayerBinder();
    }

    public final class PlayerBinder extends Binder {

        /**
         * Stops currently playing playback and foreground notification.
         */
        public final void stopPlayback(boolean closeSession) {
            // With no promoted controller this skips straight to leaving the foreground and
            // stopping the service.
            if (playerController != null) {
                playerController.stop();
                playerController = null;
            }
            stopForeground(true);
            // stopSelf ends the started state that promoteToForeground created with startService.
            stopSelf();
        }

        /**
         * Promotes a playback session to foreground.
         */
        public final void promoteToForeground(PlayerViewBase view, int notificationId, Notification notification, boolean closeSession) {
            playerController = view.getPlayerController();
            playerController.setBackground(true);
            // Starting the service explicitly makes it a started service, so it outlives unbinding
            // until stopSelf is called.
            startService(new Intent(getApplicationContext(), PlayerService.class));
            // the caller's notification id is used for the foreground service
            startForeground(notificationId, notification);
            // The view's lifecycle delegate is released with true here, while the static release
            // method passes false.
            view.getLifecycleDelegate().onRelease(true);
            view.setPlayerController(null);
        }

        /**
         * Detaches a {@link PlayerContext} from given {@link PlayerViewBase}.
         */
        public static void release(PlayerViewBase view, boolean closeSession) {
            // Unlike promoteToForeground, this leaves the service's controller and foreground
            // state untouched.
            view.getLifecycleDelegate().onRelease(false);
            view.setPlayerController(null);
        }

        /**
         * Reconnect to the background service.
         */
        public final boolean reconnect(PlayerViewBase view) {
            // Captured before the field is cleared below, so it still decides both the view
            // re-init and the return value.
            boolean connected = playerController != null;
            if (playerController != null) {
                SubtitleLog.info("PlayerService", "Reconnecting to background player");
                // reconnect front end
                view.setPlayerController(playerController);
                // Reverses the background flag set by promoteToForeground.
                playerController.setBackground(false);
                playerController = null;
            }
            // re-init view
            if (connected) {
                view.initView();
            }
            // The service stops on both paths, so a reconnect that finds nothing held still ends
            // the foreground state.
            stopForeground(true);
            stopSelf();
            return connected;
        }
    }
}
