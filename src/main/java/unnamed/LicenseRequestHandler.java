/*
 * Sends DRM provisioning and license requests as HTTP POSTs through DrmUtils.executeRequest. Each
 * request first passes through the request modifiers in list order, and the response body is then
 * replaced by what the response providers return. The DrmConfig scheme picks the scheme-specific
 * steps: Widevine provisioning moves the request data into the URL, PlayReady license requests get
 * SOAP headers, and JSON Widevine license responses are unwrapped from their base64 "license"
 * field. I/O failures reach the caller unchanged and undeclared.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A default DRM callback that allows optional modifications to any request and response
 */
public final class LicenseRequestHandler implements DrmCallback {
	private final DrmConfig config;
	private final List<RequestModifier> requestInterceptors;
	private final List<ResponseProvider> responseInterceptors;
	/**
	 * Both timeouts go straight to DrmUtils.executeRequest, where -1 leaves the connection's own
	 * default in place; the shorter constructor passes -1 for both.
	 */
	private final int connectTimeout;
	private final int readTimeout;

	public LicenseRequestHandler(DrmConfig config,
	                             List<RequestModifier> requestInterceptors,
	                             List<ResponseProvider> responseInterceptors) {
		this(config, requestInterceptors, responseInterceptors, -1, -1);
	}

	public LicenseRequestHandler(DrmConfig config,
	                             List<RequestModifier> requestInterceptors,
	                             List<ResponseProvider> responseInterceptors,
	                             int connectTimeout,
	                             int readTimeout) {
		this.config = config;
		this.requestInterceptors = requestInterceptors;
		this.responseInterceptors = responseInterceptors;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}


	@Override
	public byte[] executeProvisioning(DrmRequest2.ProvisionRequest request) {
		String uri = request.url;
		if (config.scheme == DrmScheme.Widevine) {
			// The data is joined with '&', so the provisioning URL must already carry a query
			// string; the bytes become a String in the platform charset.
			uri += "&signedRequest=" + new String(request.data);
		}

		// Create a holder for the real request's information
		byte[] responseBytes = null;
		// With a null body, DrmUtils.executeRequest turns output off, so Widevine provisioning
		// posts with no body.
		byte[] requestBytes = config.scheme == DrmScheme.Widevine ? null : request.data;
		Map<String, String> headers = null;

		if (requestInterceptors != null) {
			// Headers start as null here, unlike license requests, so a modifier must create the
			// map itself if it wants to add any.
			RequestData requestData = new RequestData(3, Uri.parse(uri), null, requestBytes);
			for (RequestModifier i : requestInterceptors) {
				// Each modifier gets the previous modifier's result, so list order decides which
				// change wins.
				requestData = i.modifyRequest(requestData);
			}
			uri = requestData.uri.toString();
			headers = requestData.headers;
			requestBytes = requestData.body;
		}

		// Execute the request
		Map<String, List<String>> responseHeaders = new HashMap<>();
		try {
		responseBytes = DrmUtils.executeRequest(uri, requestBytes, headers, responseHeaders, connectTimeout, readTimeout);
		} catch (IOException e) {
			// DrmUtils.executeRequest already rethrows undeclared; this catch only satisfies its
			// declared IOException.
			throw LicenseRequestHandler.<RuntimeException>sneakyThrow(e);
		}

		// Create a holder for the response
		ResponseData responseData;
		if (responseInterceptors != null) {
			responseData = new ResponseData(3, Uri.parse(uri), responseHeaders, responseBytes);
			for (ResponseProvider p : responseInterceptors) {
				// Each provider supplies its own ResponseData, and the body of the last one
				// replaces the server response.
				responseData = p.getResponseInfo();
			}
			responseBytes = responseData.body;
		}

		return responseBytes;
	}

	@Override
	public byte[] executeLicenseRequest(DrmRequest2.LicenseRequest request) {
		String uri = request.url;
		// A null or empty URL from the request falls back to the configured license URL.
		if (TextUtils.isEmpty(uri)) {
			uri = config.licenseUrl;
		}

		SubtitleLog.info("DrmCallback", "Executing DRM request to : " + uri);

		// Populate license request headers
		Map<String, String> headers = new HashMap<>();
		if (config.scheme == DrmScheme.Playready) {
			headers.put("Content-Type", "text/xml");
			headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
		} else if (config.scheme == DrmScheme.Widevine) {
			headers.put("Content-Type", "application/octet-stream");
		}
		// Append custom headers
		if (config.customHeaders != null) {
			// These are added after the scheme defaults, so a custom Content-Type replaces the
			// default one; null values are skipped.
			for (String key : config.customHeaders.keySet()) {
				Object value = config.customHeaders.get(key);
				if (value != null) {
					// Add all in key-value pairs
					headers.put(key, value.toString());
				}
			}
		}

		byte[] requestBytes = request.data;
		Uri requestUri = Uri.parse(uri);

		// Pass modifications
		if (requestInterceptors != null) {
			RequestData requestData = new RequestData(4, requestUri, headers, requestBytes);
			for (RequestModifier i : requestInterceptors) {
				requestData = i.modifyRequest(requestData);
			}
			requestUri = requestData.uri;
			headers = requestData.headers;
			requestBytes = requestData.body;
		}

		// Execute the request
		Map<String, List<String>> responseHeaders = new HashMap<>();
		byte[] serverResponse;
		try {
		serverResponse = DrmUtils.executeRequest(requestUri.toString(), requestBytes, headers, responseHeaders, connectTimeout, readTimeout);
		} catch (IOException e) {
			throw LicenseRequestHandler.<RuntimeException>sneakyThrow(e);
		}
		byte[] responseBytes = serverResponse;

		// Pass modifications of the response
		if (responseInterceptors != null) {
			ResponseData responseData = new ResponseData(3, Uri.parse(uri), responseHeaders, serverResponse);
			for (ResponseProvider p : responseInterceptors) {
				responseData = p.getResponseInfo();
			}
			responseBytes = responseData.body;
		}

		// Check for special JSON handling
		if (config.scheme == DrmScheme.Widevine) {
			// This compares references: unwrapping runs only when the body is still the exact
			// array the server returned, not one a provider put in its place.
			if (responseBytes != null && responseBytes == serverResponse) {
				// Only convert if we actually have an own response
				String result = new String(responseBytes);
				// Try to parse JSON
				try {
					// Parse the JSON and extract the "license" key, containing the base64 encoded
					// license response, and return it decoded
					return Base64.decode(new JSONObject(result).getString("license"), 0);
				} catch (JSONException ignore) {
					// A body that is not JSON, or JSON without a string "license" key, falls
					// through and is returned as the server sent it.
					SubtitleLog.warn("DrmCallback", "DRM response is not in JSON format!");
				}
			}
		}
		return responseBytes;
	}

	// Passes the server's I/O error on as it is, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
