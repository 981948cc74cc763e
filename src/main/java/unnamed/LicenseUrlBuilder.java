package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds DRMtoday licence requests from a DrmRequest: the server URL with the asset and variant
 * as query parameters, and the headers that identify the user (dt-custom-data, or
 * x-dt-auth-token when the request carries an auth token).
 */
final class LicenseUrlBuilder {
    private LicenseUrlBuilder() {
    }

    static Uri.Builder createUriBuilder(DrmRequest request) {
        Uri.Builder builder = Uri.parse(request.licenseUrl).buildUpon();
        if (request.assetId != null && !request.assetId.isEmpty()) {
            builder.appendQueryParameter("assetId", request.assetId);
        }
        if (request.variantId != null && !request.variantId.isEmpty()) {
            builder.appendQueryParameter("variantId", request.variantId);
        }
        return builder;
    }

    static void addHeaders(DrmRequest request, Map<String, String> headers) {
        if (request.authToken != null && !request.authToken.isEmpty()) {
            headers.put("x-dt-auth-token", request.authToken);
        }
        try {
            JSONObject customData = new JSONObject();
            customData.put("userId", request.userId);
            customData.put("sessionId", request.sessionId);
            customData.put("merchant", request.merchant);
            headers.put("dt-custom-data", Base64.encodeToString(customData.toString().getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            SubtitleLog.error("LicenseUrlBuilder", "Unable to build the DRMtoday custom data: " + e.getMessage());
        }
    }
}
