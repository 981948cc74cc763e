/*
 * Decides whether the device has usable network access by asking the platform ConnectivityManager
 * for the active network and, when a host name was supplied, also requiring that a DNS lookup of
 * that host succeeds. The lookup runs on the calling thread and can block it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class ConnectivityCheck implements ConnectivityChecker {
    private final ConnectivityManager connectivityManager;
    private final String host;


    public ConnectivityCheck(Context context, String host) {
        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so the cast to
        // ConnectivityManager holds.
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.host = host;
    }

    @Override
    public final boolean hasConnectivity() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        // Three outcomes: not connected gives false; connected with a null host gives true without
        // any lookup; connected with a host gives the result of the DNS check.
        return (!connected || this.host == null) ? connected : canResolveHost();
    }

    private boolean canResolveHost() {
        try {
            String hostAddress = InetAddress.getByName(this.host).getHostAddress();
            // An address that comes back null or empty is treated the same as a failed lookup.
            if (hostAddress != null && !hostAddress.equals("")) {
                return true;
            }
            SubtitleLog.warn("ConnectivityCheck", "Unable to resolve host " + this.host + ", assuming no connectivity.");
            return false;
        } catch (UnknownHostException e) {
            SubtitleLog.warn("ConnectivityCheck", "Unknown host " + this.host + ", assuming no connectivity.");
            return false;
        }
    }
}
