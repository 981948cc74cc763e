/*
 * Sends DRM provisioning and license HTTP requests. Each request's body, headers and URL first
 * pass through the optional request interceptors in list order, are then sent by
 * DrmUtils.executeRequest with the configured timeouts, and the reply body may then be replaced by
 * the response interceptors. License requests build their URL and headers from the current
 * session, which onDrmConfig can replace between calls, and check the parsed response headers for
 * an error before returning the body. I/O failures become LicenseException; in the license path
 * every throwable is rethrown as it is, without being declared.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the DrmRequestCallback interface customised to interact with the DRMToday
 * service.
 */
final class DrmTodayCallback implements DrmConfigListener, DrmCallback {
    /**
     * Source of the license URL and headers; not final because onDrmConfig swaps in a new
     * configuration, which applies to later license requests.
     */
    private DrmRequest session;
    private final List<RequestModifier> requestInterceptors;
    private final List<ResponseProvider> responseInterceptors;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;

    public DrmTodayCallback(DrmRequest session,
                            List<RequestModifier> requestInterceptors,
                            List<ResponseProvider> responseInterceptors) {
        // Passes -1 for both timeouts; what that value means is left to DrmUtils.executeRequest.
        this(session, requestInterceptors, responseInterceptors, -1, -1);
    }

    public DrmTodayCallback(DrmRequest session,
                            List<RequestModifier> requestInterceptors,
                            List<ResponseProvider> responseInterceptors, int connectTimeoutMs,
                            int readTimeoutMs) {
        this.session = session;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public byte[] executeProvisioning(DrmRequest2.ProvisionRequest request) throws LicenseException {
        try {
            byte[] body = request.data;
            String url = request.url;

            // Starts null, so provisioning sends no extra headers unless a request interceptor
            // supplies them.
            Map<String, String> headers = null;
            if (requestInterceptors != null) {
                // request type 3: provisioning
                RequestData data = new RequestData(3, Uri.parse(url), headers, body);

                // Each interceptor gets the previous one's output, so list order decides which
                // change to body, headers or URI wins.
                for (RequestModifier interceptor : requestInterceptors)
                    data = interceptor.modifyRequest(data);

                body = data.body;
                headers = data.headers;
                url = data.uri.toString();
            }

            // Filled by executeRequest with the reply headers so they can go into the ResponseData
            // built below.
            HashMap<String, List<String>> responseHeaders = new HashMap<>();
            body = DrmUtils.executeRequest(url, body, headers, responseHeaders, connectTimeoutMs, readTimeoutMs);

            if (responseInterceptors != null) {
                ResponseData responseData = new ResponseData(3, Uri.parse(url), responseHeaders, body);

                for (ResponseProvider interceptor : responseInterceptors)
                    responseData = interceptor.getResponseInfo();

                body = responseData.body;
            }

            return body;

        } catch (IOException e) {
            throw new LicenseException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeLicenseRequest(DrmRequest2.LicenseRequest request) {
        try {
            // The license URI is the session-derived base with the proxy path appended as-is;
            // appendEncodedPath does not encode it again.
            Uri drmTodayLicenseBasePath = LicenseUrlBuilder.createUriBuilder(session)
                    .appendEncodedPath("license-proxy-headerauth/drmtoday/RightsManager.asmx")
                    .build();

            // Session headers are added before the interceptors run, so an interceptor can change
            // or drop them.
            Map<String, String> headers = new HashMap<>();
            LicenseUrlBuilder.addHeaders(session, headers);

            byte[] body = request.data;
            Uri uri = drmTodayLicenseBasePath;

            if (requestInterceptors != null) {
                // request type 4: license acquisition
                RequestData data = new RequestData(4, drmTodayLicenseBasePath, headers, body);

                for (RequestModifier interceptor : requestInterceptors)
                    data = interceptor.modifyRequest(data);

                body = data.body;
                headers = data.headers;
                uri = data.uri;
            }

            SubtitleLog.info("PR-DRMTodayCallback", "Executing DRMToday request to : " + uri);
            try {
                HashMap<String, List<String>> responseHeaders = new HashMap<>();
                body = DrmUtils.executeRequest(uri.toString(), body, headers, responseHeaders, connectTimeoutMs, readTimeoutMs);

                if (responseInterceptors != null) {
                    ResponseData responseData = new ResponseData(4, uri, responseHeaders, body);

                    for (ResponseProvider interceptor : responseInterceptors)
                        responseData = interceptor.getResponseInfo();

                    body = responseData.body;
                }

                // A call that returned a body can still fail here: a non-null exception built from
                // the parsed response headers is thrown instead of returning the body.
                LicenseException exception = LicenseException.fromResponse(ResponseHeaders.parse(responseHeaders));
                if (exception != null)
                    throw exception;

                return body;

            } catch (FileNotFoundException e) {
                // FileNotFoundException is caught before IOException because it is a subclass; in
                // the other order this branch could never run and it would lose its own error
                // code.
                throw new LicenseException("License Key not found", 3);

            } catch (IOException e) {
                throw new LicenseException("Error during license acquisition", 4, e);
            }
        } catch (Throwable t) {
            // executeLicenseRequest declares no checked exceptions, so the LicenseException or any
            // other throwable is rethrown through sneakyThrow with its type unchanged rather than
            // wrapped.
            throw DrmTodayCallback.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    public void onDrmConfig(DrmConfig config) {
        // The cast throws ClassCastException if the config is not a DrmRequest, and the session is
        // then left unchanged.
        session = (DrmRequest) config;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure turns the cast to T into a no-op, so the original throwable
        // propagates; the declared RuntimeException return value is never produced and only lets
        // callers write "throw".
        throw (T) thrown;
    }
}
