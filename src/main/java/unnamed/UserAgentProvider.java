/*
 * Builds a user agent string on each toString call. It joins slash-separated key/value pairs for
 * device model, API level, player library version, device identifier and any extra fields, and
 * wraps them in parentheses after the SDK's own pair.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.branovex.android.PlayerSDK;

import java.util.HashMap;
import java.util.Map;

public final class UserAgentProvider
{
    public static boolean sanitizeUserAgent = true;

    private static final Map<String, String> extraFields = new HashMap<>();

    public UserAgentProvider()
    {
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();

        // formatPair("Model", "X 1") gives "Model/X_1 "; the trailing space separates pairs and is
        // trimmed before the closing parenthesis.
        sb.append(formatPair("Model", Build.MODEL));
        sb.append(formatPair("Api", Integer.toString(Build.VERSION.SDK_INT)));
        sb.append(formatPair("ExoPlayerLib", "2.10.4"));

        sb.append(getDeviceField());

        // HashMap iteration order is unspecified, so extra fields can appear in any order.
        for(Map.Entry<String, String> entry : extraFields.entrySet())
        {
            sb.append(formatPair(entry.getKey(), entry.getValue()));
        }
        // With sanitizing on, any character outside space to tilde is dropped, so "Modèle" becomes
        // "Modle".
        String userAgentString = (formatPair("branoVexAndroidSDK", "4.2.21") + "(" + sb.toString().trim() + ")");
        // Strip everything outside printable ASCII
        return sanitizeUserAgent ? userAgentString.replaceAll("[^\\x20-\\x7E]", "") : userAgentString;
    }

    private static String formatPair(String key, String value)
    {
        String safeKey = key.replaceAll(" ", "_");
        String safeValue = value.replaceAll(" ", "_");
        return safeKey + "/" + safeValue + " ";
    }

    private String getDeviceField()
    {
        try
        {
            // A null ID makes formatPair throw, which the catch turns into Device/UNAVAILABLE, as
            // with any failure reaching the context or resolver.
            String deviceId = Settings.Secure.getString(PlayerSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return formatPair("Device", deviceId);
        }
        catch(Throwable throwable)
        {
            return formatPair("Device", "UNAVAILABLE");
        }

    }
}
