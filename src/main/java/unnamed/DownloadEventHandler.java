/*
 * Turns download events into local broadcasts on the thread of a given Looper. Each notify method
 * posts a message whose what code names the event, with the download id in obj. handleMessage then
 * maps codes 0 to 9 to action strings, all in the same category. Code 6 carries both the id and an
 * exception, and it walks the exception's cause chain to attach an error type, an HTTP status and
 * a URL. Codes 7 and 8 share the storageLow state, so a storage_ok broadcast is not repeated while
 * storage is already OK.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.SocketException;

public final class DownloadEventHandler implements Handler.Callback {
    /**
     * Null until the first storage message is handled. It becomes TRUE after a storage_low
     * broadcast and FALSE after a storage_ok broadcast.
     */
    private Boolean storageLow = null;

    /**
     * Bound to the looper from the constructor, so broadcasts go out on that looper's thread in
     * the order the messages were posted.
     */
    public Handler handler;

    public DownloadEventHandler(Looper looper) {
        handler = new Handler(looper, this);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Codes 0 to 5 and 9 only forward the id under a fixed action.
        switch (message.what) {
            case 0:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.stopped", message));
                break;
            case 1:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.completed", message));
                break;
            case 2:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.no.pending", message));
                break;
            case 3:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.deleted", message));
                break;
            case 4:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.created", message));
                break;
            case 5:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.started", message));
                break;

            case 6: {
                // Set by notifyError as {downloadId, exception}. The exception must not be null,
                // because getMessage is called on it.
                String downloadId = (String) ((Object[]) message.obj)[0];
                Exception exception = (Exception) ((Object[]) message.obj)[1];
                Throwable cause = exception;
                Intent intent = new Intent("com.branovex.downloads.action.error");
                intent.addCategory("com.branovex.intent.downloads");
                intent.putExtra("com.branovex.intent.download_id", downloadId);
                intent.putExtra("com.branovex.intent.error", exception.getMessage());
                // The error type defaults to 0 and is only overwritten when a cause in the chain
                // matches one of the checks below.
                intent.putExtra("com.branovex.intent.error.type", 0);

                // Stops at the first InvalidResponseCodeException or SocketException. Otherwise
                // later causes overwrite extras set by earlier ones. Example: an
                // HttpDataSourceException wrapping a SocketException first sets type 1, status -1
                // and the URL, then type 2, and the loop breaks.
                while (cause != null) {
                    if (cause instanceof HttpDataSource.HttpDataSourceException) {
                        HttpDataSource.HttpDataSourceException e = (HttpDataSource.HttpDataSourceException) cause;
                        intent.putExtra("com.branovex.intent.error.type", 1);
                        // When the exception's type field is 1, the error type is raised from 1 to
                        // 2.
                        if (e.type == 1) {
                            intent.putExtra("com.branovex.intent.error.type", 2);
                        }

                        intent.putExtra("com.branovex.intent.error.http_status", -1);
                        DataSpec dataSpec = e.dataSpec;
                        if (dataSpec != null && dataSpec.uri != null) {
                            // The whole URI string is stored, not only the host part.
                            String host = dataSpec.uri.toString();
                            intent.putExtra("com.branovex.intent.error.http_url", host);
                            Logger.log("CL-Downloader-Plugin-Error", "Download error for " + host);
                        } else {
                            intent.putExtra("com.branovex.intent.error.http_url", "Unknown");
                        }
                    }

                    // InvalidResponseCodeException extends HttpDataSourceException in ExoPlayer.
                    // The block above has already set the URL and status -1; here the real
                    // response code and type 1 replace them.
                    if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                        int responseCode = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
                        intent.putExtra("com.branovex.intent.error.type", 1);
                        intent.putExtra("com.branovex.intent.error.http_status", responseCode);
                        Logger.log("CL-Downloader-Plugin-Error", "Download error response code " + responseCode);
                        break;
                    } else if (cause instanceof SocketException) {
                        intent.putExtra("com.branovex.intent.error.type", 2);
                        Logger.log("CL-Downloader-Plugin-Error", "Download error: Connection error");
                        break;
                    }

                    cause = cause.getCause();
                }

                LocalBroadcastManager.getInstance(PlayerSDK.getContext()).sendBroadcast(intent);
                break;
            }

            case 7:
                // arg1 is 1 or 0, as set by notifyStorageState.
                boolean nowLow = (message.arg1 != 0);

                // A low broadcast is skipped only when storage is already low and this message
                // reports not-low. If storageLow was null or FALSE, it broadcasts and sets TRUE
                // even when arg1 is 0.
                if (storageLow == null || !storageLow || nowLow ) {
                    LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                            .sendBroadcast(buildIntent("com.branovex.downloads.action.storage_low", message));

                    storageLow = Boolean.TRUE;
                }
                break;
            case 8:
                // Repeated OK messages are dropped until a storage_low broadcast sets the state
                // back to TRUE.
                if (storageLow == null || storageLow) {
                    LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                            .sendBroadcast(buildIntent("com.branovex.downloads.action.storage_ok", message));
                    storageLow = Boolean.FALSE;
                }

                break;
            case 9:
                LocalBroadcastManager.getInstance(PlayerSDK.getContext())
                        .sendBroadcast(buildIntent("com.branovex.downloads.action.progress", message));
                break;
            // Returning false lets the Handler's own handleMessage deal with unknown codes.
            default:
                return false;
        }

        return true;
    }

    /**
     * obj must be a String or null. Codes 2, 7 and 8 are posted without obj, so their intents
     * carry no download id.
     */
    private static Intent buildIntent(String action, Message msg) {
        Intent intent = new Intent(action);
        intent.addCategory("com.branovex.intent.downloads");
        if (msg.obj != null) {
            intent.putExtra("com.branovex.intent.download_id", (String) msg.obj);
        }

        return intent;
    }

    /**
     * Each notify method only posts a message; the broadcast happens later on the handler's
     * looper.
     */
    final void notifyCompleted(String downloadId) {
        Message message = handler.obtainMessage(1);
        message.obj = downloadId;
        message.sendToTarget();
    }

    final void notifyNoPending() {
        Message message = handler.obtainMessage(2);
        message.sendToTarget();
    }

    final void notifyStarted(String downloadId) {
        Message message = handler.obtainMessage(5);
        message.obj = downloadId;
        message.sendToTarget();
    }

    final void notifyError(String downloadId, Exception e) {
        Message message = handler.obtainMessage(6);
        message.obj = new Object[]{downloadId, e};
        message.sendToTarget();
    }

    /**
     * The flag is encoded in arg1 because obj is reserved for the download id that buildIntent
     * reads.
     */
    public final void notifyStorageState(boolean storage_low) {
        Message message = handler.obtainMessage(7);
        message.arg1 = storage_low ? 1 : 0;
        message.sendToTarget();
    }

    public final void notifyStorageOk() {
        Message message = handler.obtainMessage(8);
        message.sendToTarget();
    }

    final void notifyProgress(String downloadId) {
        Message message = handler.obtainMessage(9);
        message.obj = downloadId;
        message.sendToTarget();
    }
}
