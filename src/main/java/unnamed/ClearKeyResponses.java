/*
 * Parses the response as UTF-8 JSON and, for each entry of its "keys" array, replaces "k" and
 * "kid" with their padded base64 form. It then serialises the JSON back to UTF-8 bytes. On API 27
 * and up, or when parsing fails, the original bytes are returned unchanged. A failure is logged
 * first.
 */
package unnamed;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClearKey licence responses carry base64url key ids and keys; MediaDrm before API 27 reads only
 * plain base64, so those values are rewritten for it.
 */
final class ClearKeyResponses {
    private ClearKeyResponses() {
    }

    static byte[] adjust(byte[] response) {
        if (Build.VERSION.SDK_INT >= 27) {
            return response;
        }
        try {
            JSONObject json = new JSONObject(new String(response, "UTF-8"));
            JSONArray keys = json.getJSONArray("keys");
            for (int i = 0; i < keys.length(); i++) {
                JSONObject key = keys.getJSONObject(i);
                key.put("k", toBase64(key.getString("k")));
                key.put("kid", toBase64(key.getString("kid")));
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            SubtitleLog.error("ClearKeyResponses", "Unable to adjust the ClearKey response: " + e.getMessage());
            // An entry missing "k" or "kid" also throws JSONException and lands here.
            return response;
        }
    }

    private static String toBase64(String base64Url) {
        // Maps the two base64url characters to their base64 counterparts.
        StringBuilder value = new StringBuilder(base64Url.replace('-', '+').replace('_', '/'));
        // Pads to a multiple of four. For example, "abc-_" becomes "abc+/" (length 5), then gains
        // "===" to reach 8.
        while (value.length() % 4 != 0) {
            value.append('=');
        }
        return value.toString();
    }
}
