/*
 * Turns HDMI audio plug broadcasts and changes to the external surround sound setting into
 * HdmiAudioState values. It passes each new state that differs from the last one to the listener.
 * Both paths go through update, which keeps the last state and fires only while registered is
 * true. Observer callbacks are delivered on the handler's looper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Watches the HDMI audio plug broadcast (and, where the device has it, the global
 * external_surround_sound_enabled setting) and tells its listener when the sink's audio state
 * changes. HdmiAudioManager registers it.
 */
public final class HdmiAudioMonitor {

    public interface HdmiAudioListener {
        void onHdmiAudioStateChanged(HdmiAudioState hdmiAudioState);
    }

    final Context context;
    final Handler handler;
    final HdmiAudioListener listener;
    final BroadcastReceiver receiver;
    final HdmiObserver observer;
    boolean registered;
    HdmiAudioState audioState;

    HdmiAudioMonitor(Context context, HdmiAudioListener listener) {
        this.context = context;
        this.listener = listener;
        // Observer callbacks run on the looper of the thread that created the monitor, or on the
        // main looper when that thread has none.
        this.handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky broadcast that is delivered on registration is skipped, so only later
                // plug changes reach update.
                if (!isInitialStickyBroadcast()) {
                    update(HdmiAudioState.create(context, intent));
                }
            }
        };
        Uri uri = Settings.Global.getUriFor("external_surround_sound_enabled");
        // Null when the setting's URI is unavailable; then only the broadcasts drive updates.
        this.observer = uri != null ? new HdmiObserver(handler, context.getContentResolver(), uri) : null;
    }

    void update(HdmiAudioState newState) {
        // Equal states are dropped, so the listener hears only real changes. A null state never
        // replaces the stored one.
        if (registered && newState != null && !newState.equals(audioState)) {
            audioState = newState;
            listener.onHdmiAudioStateChanged(newState);
        }
    }

    final class HdmiObserver extends ContentObserver {
        final ContentResolver resolver;
        final Uri uri;

        HdmiObserver(Handler handler, ContentResolver resolver, Uri uri) {
            super(handler);
            this.resolver = resolver;
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Registering a null receiver only returns the current sticky plug intent, so a
            // setting change is turned into the sink's present state.
            Intent sticky = context.registerReceiver(null, new android.content.IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
            update(HdmiAudioState.create(context, sticky));
        }
    }
}
