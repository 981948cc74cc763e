/*
 * Turns DASH callback events found in timed metadata into fire-and-forget HTTP requests.
 * onTracksChanged keeps only EventMessage entries whose scheme starts with the callback URN and
 * that carry data. Each one goes to a single background thread, which reads the message bytes as a
 * UTF-8 URL, connects, logs the response code and disconnects.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import com.google.android.exoplayer2.util.Util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class DashCallbackDispatcher implements TrackListener {

    private Executor executor; private boolean closed;

    /**
     * The single-thread executor runs callbacks one at a time, in the order they were found, off
     * the caller's thread.
     */
    DashCallbackDispatcher() { executor = Executors.newSingleThreadExecutor(); }

    @Override
    public final void onTracksChanged(final List<Metadata.Entry> tracks) {
        if (closed) {
            return;
        }
        for (final Metadata.Entry group : tracks) {
            if (!(group instanceof EventMessage)) {
                continue;
            }
            final EventMessage event = (EventMessage) group;
            final boolean isCallback = event.schemeIdUri != null && event.schemeIdUri.startsWith("urn:mpeg:dash:event:callback");
            if (isCallback && event.messageData != null) {
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        HttpURLConnection con = null;
                        try {
                            // A malformed URL or a network failure lands in the catch below, so
                            // one failed callback is logged and does not stop later ones.
                            final URL callbackUrl = new URL(Util.fromUtf8Bytes(event.messageData));
                            SubtitleLog.debug("DashCallbackListener", "Executing dash callback to:" + callbackUrl.toString());
                            con = (HttpURLConnection) callbackUrl.openConnection();
                            con.connect();
                            SubtitleLog.debug("DashCallbackListener", "Dash callback response: " + con.getResponseCode());
                        } catch (final Exception ex) {
                            SubtitleLog.error("DashCallbackListener", "Error while executing dash callback: " + ex.getMessage());
                        } finally {
                            if (con != null) {
                                con.disconnect();
                            }
                        }
                    }
                });
            }
        }
    }
}
