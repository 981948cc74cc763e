/*
 * Fetches Widevine provisioning responses and licenses over HTTP, passing each request through the
 * request modifiers in list order before it is sent. A license call builds its URL from the
 * current DrmRequest when the request carries none, and sends any tracking token saved from the
 * previous license response. It then checks the response headers for license errors, records the
 * server Date and decodes the Base64 "license" field of the JSON body. Tracking token, supported
 * KIDs and origin date are read back through isReleased, getSupportedUuids and getDurationUs;
 * release clears the first two, and onDrmConfig swaps the DrmRequest used for later URL building.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple DRMCallback that acquires keys from DRMToday
 */
final class DrmTodayCallback2 implements DrmConfigListener, DrmCallback, UuidListProvider {

    /**
     * One formatter shared by all instances for the HTTP Date header. SimpleDateFormat is not
     * thread-safe, so every parse locks on it, and Locale.US keeps English day and month names
     * parseable whatever the device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    private List<RequestModifier> requestModifiers;
    private List<ResponseProvider> responseProcessors;
    private DrmRequest drmRequest;
    /**
     * Value taken from the x-dt-csl-tracking-token header of an earlier license response; sent
     * back as a request header on each later license call until release clears it.
     */
    private String trackingToken;
    /**
     * Epoch milliseconds from the last Date header that parsed; -1 until then, and release does
     * not reset it.
     */
    private long originDate;
    /**
     * The supported KIDs that were returned as part of the last license response.
     * The list is null if no response with supported tracks was parsed yet.
     */
    private List<UUID> supportedKids;
    private final int readTimeout;
    private final int connectTimeout;

    /**
     * Delegates with -1 for both timeouts, which are handed unchanged to DrmUtils.executeRequest.
     */
    DrmTodayCallback2(DrmRequest drmRequest, List<RequestModifier> requestProcessor, List<ResponseProvider> responeProcessors) {
        this(drmRequest, requestProcessor, responeProcessors, -1, -1);
    }

    DrmTodayCallback2(DrmRequest drmRequest, List<RequestModifier> requestProcessor, List<ResponseProvider> responeProcessors, int connectTimeout, int readTimeout) {
        this.drmRequest = drmRequest;
        this.requestModifiers = requestProcessor;
        this.responseProcessors = responeProcessors;
        this.originDate = -1;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public final byte[] executeProvisioning(DrmRequest2.ProvisionRequest request) throws LicenseException {
        byte[] responseBytes;
        // The provisioning payload is appended as the signedRequest query parameter, turned into
        // text with the platform default charset; the leading '&' fits only if request.url already
        // has a query string.
        String url = request.url + "&signedRequest=" + new String(request.data);
        try {
            SubtitleLog.info("DRMTodayCallback", "Executing DRMToday Provisioning request to : " + url);
            byte[] body = null;
            Map headers = null;
            if (this.requestModifiers != null) {
                // Type 3 marks a provisioning request; each modifier gets the previous one's
                // result, so the last modifier decides the final URL, headers and body. Without
                // modifiers, body and headers stay null.
                RequestData requestData = new RequestData(3, Uri.parse(url), null, null);
                Iterator it = this.requestModifiers.iterator();
                while (it.hasNext()) {
                    requestData = ((RequestModifier) it.next()).modifyRequest(requestData);
                }
                body = requestData.body;
                headers = requestData.headers;
                url = requestData.uri.toString();
            }
            HashMap responseHeaders = new HashMap();
            responseBytes = DrmUtils.executeRequest(url, body, headers, responseHeaders, connectTimeout, readTimeout);
            if (responseProcessors != null) {
                ResponseData responseData = new ResponseData(3, Uri.parse(url), responseHeaders, responseBytes);
                Iterator it = responseProcessors.iterator();
                while (it.hasNext()) {
                    responseData = ((ResponseProvider) it.next()).getResponseInfo();
                }
                responseBytes = responseData.body;
            }
            return responseBytes;
        } catch (IOException e) {
            // Every IOException from this block becomes a LicenseException with code 5, keeping
            // the original as its cause.
            throw new LicenseException("Provisioning failed", 5, e);
        }
    }

    @Override
    public final byte[] executeLicenseRequest(DrmRequest2.LicenseRequest request) {
        // License errors are checked exceptions that this method passes on without declaring them
        try {
            Uri uri;
            Map headers = null;
            byte[] responseBytes;
            String licenseServer = request.url;
            // With no URL in the request, it comes from the DrmRequest, with the Widevine proxy
            // path added unless directLicense is set; only this branch adds the DrmRequest's
            // headers, and a given URL is used as is.
            if (TextUtils.isEmpty(licenseServer)) {
                Uri.Builder builder = LicenseUrlBuilder.createUriBuilder(this.drmRequest);
                if (!this.drmRequest.directLicense) {
                    builder.appendEncodedPath("license-proxy-widevine/cenc/");
                }
                uri = builder.build();
                headers = new HashMap();
                LicenseUrlBuilder.addHeaders(this.drmRequest, headers);
            } else {
                uri = Uri.parse(licenseServer);
            }
            SubtitleLog.info("DRMTodayCallback", "Executing DRMToday request to : " + uri);
            Map responseHeaders = new HashMap();
            // The token from the previous license response goes out with this one; a headers map
            // is created if the given-URL branch left it null.
            if (this.trackingToken != null) {
                SubtitleLog.debug("DRMTodayCallback", "Attaching CSL Tracking token");
                if (headers == null) {
                    headers = new HashMap();
                }
                headers.put("x-dt-csl-tracking-token", this.trackingToken);
            }
            byte[] body = request.data;
            Map requestHeaders = headers;

            if (this.requestModifiers != null) {
                // Type 4 marks a license request; modifiers run in order, each seeing the previous
                // one's result.
                RequestData requestData = new RequestData(4, uri, headers, body);
                Iterator it = this.requestModifiers.iterator();

                while (it.hasNext()) {
                    requestData = ((RequestModifier) it.next()).modifyRequest(requestData);
                }
                body = requestData.body;
                requestHeaders = requestData.headers;
                uri = requestData.uri;
            }

            // Execute the network code here
            try {
                responseBytes = DrmUtils.executeRequest(uri.toString(), body, requestHeaders, responseHeaders, connectTimeout, readTimeout);
                if (this.responseProcessors != null) {
                    ResponseData responseData = new ResponseData(4, uri, responseHeaders, responseBytes);
                    Iterator it = this.responseProcessors.iterator();

                    while (it.hasNext()) {
                        responseData = ((ResponseProvider) it.next()).getResponseInfo();
                    }
                    responseBytes = responseData.body;
                }
            } catch (FileNotFoundException e) {
                // This catch has to stay ahead of the IOException one, since FileNotFoundException
                // is a subclass of it; it maps to code 3.
                throw new LicenseException("License Key not found", 3);
            } catch (IOException e) {
                // A LicenseException carried as the cause of an IOException is rethrown unwrapped,
                // so its own code survives; other I/O errors become code 4.
                Throwable cause = e.getCause();
                if (cause != null && (cause instanceof LicenseException)) {
                    throw ((LicenseException) cause);
                }
                throw new LicenseException("Error during license acquisition", 4, e);
            }
            // Header-level errors are checked first, so an error response never reaches the JSON
            // parsing below.
            LicenseException licenseError = LicenseException.fromResponse(ResponseHeaders.parse(responseHeaders));
            if (licenseError != null) {
                throw licenseError;
            }
            // Only the first Date value is used; if it fails to parse, originDate keeps its
            // previous value.
            List list = (List) responseHeaders.get("Date");
            if (list != null && list.size() > 0) {
                String str = (String) list.get(0);
                try {
                    synchronized (dateFormat) {
                        this.originDate = dateFormat.parse(str).getTime();
                    }
                } catch (ParseException e) {
                    SubtitleLog.warn("DRMTodayCallback", "Could not parse origin Date: " + e);
                }
            }
            try {
                JSONObject json = new JSONObject(new String(responseBytes));
                // KIDs are read before "license" is fetched, so they update even when the license
                // field is missing and a LicenseException follows.
                parseSupportedTracks(json);
                String string = json.getString("license");
                // The token is replaced only when the body had a license field; with several
                // header values the first wins, and with none the old token stays.
                List<String> trackingTokens = (List) responseHeaders.get("x-dt-csl-tracking-token");
                if (trackingTokens != null) {
                    if (trackingTokens.size() > 1) {
                        SubtitleLog.warn("DRMTodayCallback", "Found more than one tracking token in response header");
                    }
                    if (trackingTokens.size() > 0) {
                        this.trackingToken = (String) trackingTokens.get(0);
                        SubtitleLog.debug("DRMTodayCallback", "Extracted CSL Tracking token " + this.trackingToken);
                    }
                }
                // Flag 0 is Base64.DEFAULT; malformed Base64 throws IllegalArgumentException,
                // which the outer catch passes on unchanged.
                return Base64.decode(string, 0);
            } catch (JSONException e) {
                SubtitleLog.errorWithThrowable("DRMTodayCallback", "Error while parsing DRMToday response: " + new String(responseBytes), e);
                throw new LicenseException("Error while parsing response", 0, e);
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows each Throwable as it is, so callers receive the original
            // LicenseException or runtime error rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void release() {
        // The KID list is emptied rather than nulled, so getSupportedUuids returns an empty list
        // afterwards if a response had set it.
        this.trackingToken = null;
        if (supportedKids != null) {
            this.supportedKids.clear();
        }
    }

    /**
     * Released while it holds neither a tracking token nor supported KIDs, the state release()
     * leaves it in; a later license response makes it hold them again.
     */
    @Override
    public final boolean isReleased() {
        return this.trackingToken == null && (this.supportedKids == null || this.supportedKids.isEmpty());
    }

    private void parseSupportedTracks(JSONObject responseJSON) {
        try {
            JSONArray tracks = responseJSON.getJSONArray("supported_tracks");
            // The list is replaced only once the array exists; a response without
            // "supported_tracks" goes straight to the catch.
            this.supportedKids = new ArrayList();
            for (int i = 0; i < tracks.length(); i++) {
                JSONObject track = tracks.getJSONObject(i);
                UUID uuid = DrmUtils.uuidFromBase64(track.getString("key_id"));
                SubtitleLog.info("DRMTodayCallback", "Found license support for KID: " + uuid + " [" + track.getString("type") + "]");
                this.supportedKids.add(uuid);
            }
        } catch (Exception e) {
            // Any failure, a missing array or a bad entry, empties the list: three tracks with a
            // bad key_id in the second leave no KIDs, not one. If no list existed yet, it stays
            // null.
            if (this.supportedKids != null) {
                this.supportedKids.clear();
            }
            SubtitleLog.warn("DRMTodayCallback", "Unable to extract supported track KID(s) from response. Skipping.");
        }
    }

    @Override
    public final List<UUID> getSupportedUuids() {
        // A copy, so callers cannot change the stored list; null still means no response with
        // supported tracks was parsed.
        return this.supportedKids == null ? null : new ArrayList(this.supportedKids);
    }

    @Override
    public final long getDurationUs() {
        // Returns the origin date in epoch milliseconds, -1 until a Date header has parsed.
        return this.originDate;
    }

    @Override
    public final void onDrmConfig(DrmConfig drmConfig) {
        // The cast throws ClassCastException for any DrmConfig that is not a DrmRequest; the new
        // request only affects later license calls that build their URL from it.
        drmRequest = (DrmRequest) drmConfig;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
