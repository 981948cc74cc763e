package unnamed;

import androidx.collection.SimpleArrayMap;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import android.media.MediaCrypto;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.util.Base64;

import com.branovex.android.PlayerSDK;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** DRM utilities */
public class DrmUtils {
	/**
	 * Tag used for every log line written by this class.
	 */
	private static final String TAG = DrmUtils.class.getSimpleName();

	/**
	 * Guards both lazily built caches below. Java monitors are reentrant, so getSecurityLevel can
	 * call getSupportedSchemes while holding it.
	 */
	private static final Object lock = new Object();
	/**
	 * Built once on first getSecurityLevel call and never rebuilt. Schemes that could not be
	 * probed have no entry, so lookups return null.
	 */
	private static SimpleArrayMap<DrmScheme, SecurityLevel> securityLevelCache = null;
	private static List<DrmScheme> supportedSchemes = null;

	/**
	 * Chooses the default {@link DrmScheme}
	 *
	 * @param scheme An optional {@link DrmScheme} to get a scheme for
	 * @return The specified {@link DrmScheme} if neither <code>null</code> nor BestAvailable; otherwise the default {@link DrmScheme}
	 */
	public static DrmScheme selectScheme(DrmScheme scheme) {
		// Null is treated as BestAvailable, so the result is never null and never BestAvailable.
		scheme = scheme == null ? DrmScheme.BestAvailable : scheme;
		if (scheme != DrmScheme.BestAvailable) {
			return scheme;
		}
		DrmScheme result;
		List<DrmScheme> supportedSchemes = getSupportedSchemes();
		if (supportedSchemes.contains(DrmScheme.Widevine)) {
			// Use widevine if supported
			result = DrmScheme.Widevine;
			SecurityLevel wvSecLvl = DrmUtils.getSecurityLevel(DrmScheme.Widevine);
			// SECURE_MEDIA_PATH has the lowest level, so nothing can beat it.
			if (wvSecLvl == SecurityLevel.SECURE_MEDIA_PATH) {
				// We got full HW crypto, thus Widevine is the best
				return result;
			} else if (supportedSchemes.contains(DrmScheme.Playready)) {
				// Check if we can use PlayReady with better security levels
				SecurityLevel prSecLvl = DrmUtils.getSecurityLevel(DrmScheme.Playready);
				// If either level is unknown, Widevine stays selected.
				if (prSecLvl != null && wvSecLvl != null) {
					// A lower level means stronger security, e.g. PlayReady at 1 beats Widevine at
					// 3.
					if (prSecLvl.level < wvSecLvl.level) {
						// Use Playready if its security level is better
						result = DrmScheme.Playready;
					}
				}
			}
		} else {
			// Use Playready if supported and no WV
			if (supportedSchemes.contains(DrmScheme.Playready)) {
				result = DrmScheme.Playready;
			} else {
				// Default Oma DRM without crypto
				result = DrmScheme.Oma;
			}
		}
		return result;
	}

	/**
	 * Takes the asked {@link DrmScheme} and returns the actually scheme to be used if final.
	 *
	 * @param askedDrmScheme The asked {@link DrmScheme}
	 * @param finalDrmScheme The final DrmScheme - only used for overrides
	 * @return The actual DrmScheme to use for DRM protected content.
	 */
	public static DrmScheme resolveScheme(DrmScheme askedDrmScheme, DrmScheme finalDrmScheme) {
		DrmScheme result = finalDrmScheme != null ? finalDrmScheme : askedDrmScheme;
		if (result == DrmScheme.BestAvailable) {
			result = selectScheme(result);
		}
		// This override checks the asked scheme, not the resolved one, so a Playready request with
		// a final override is still redirected.
		if (askedDrmScheme == DrmScheme.Playready &&
				Build.MANUFACTURER.equals("Amazon") &&
				Build.MODEL.startsWith("AFT")) {
			// On Amazon devices use Widevine if supported, otherwise Oma DRM is our last fallback. No pure Playready for now.
			List<DrmScheme> supportedSchemes = getSupportedSchemes();
			// If neither Widevine nor Oma is supported, the result from above is kept.
			if (supportedSchemes.contains(DrmScheme.Widevine)) {
				result = DrmScheme.Widevine;
			} else if (supportedSchemes.contains(DrmScheme.Oma)) {
				// If WV is not available we must use OmaDrm
				result = DrmScheme.Oma;
			}
		}
		return result;
	}


	/** Executes a POST request to the URL with the application's user agent and returns the response body */
	public static byte[] executeRequest(String urlStr, byte[] data, Map<String, String> headers, Map<String, List<String>> responseHeaders, int connectTimeout, int readTimeout) throws IOException {
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(data != null);
			urlConnection.setDoInput(true);

			if (connectTimeout != -1)
				urlConnection.setConnectTimeout(connectTimeout);
			if (readTimeout != -1)
				urlConnection.setReadTimeout(readTimeout);

			final String userAgent = new UserAgentProvider().toString();
			urlConnection.setRequestProperty("User-Agent", userAgent);

			// These are applied after User-Agent, so a caller header with that name replaces it.
			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			if (data != null) {
				BufferedOutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
				out.write(data);
				out.close();
			}

			// HttpURLConnection throws from getInputStream for error status codes, so the error
			// body is read from the error stream instead.
			try {
				BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
				responseHeaders.putAll(urlConnection.getHeaderFields());
				return StreamUtil.readBytes(in);
			} catch (IOException e) {
				BufferedInputStream in = new BufferedInputStream(urlConnection.getErrorStream());
				String message = StreamUtil.readString(in);
				Map<String, List<String>> errHeaders = urlConnection.getHeaderFields();
				IOException ioException = new IOException(LicenseException.fromResponse(urlConnection.getResponseCode(), message, errHeaders));
				SubtitleLog.error(TAG, "Drm error: " + urlConnection.getResponseCode() + ", message: " + message);
				throw ioException;
			}
		} catch (IOException e) {
			// Rethrow the I/O error without declaring it
			throw DrmUtils.<RuntimeException>sneakyThrow(e);
		} finally {
			// Runs on success and on error, after the body has been fully read.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * Expects a PlayReady object: a little-endian total length, a record count, then records of
	 * type, byte length and UTF-16LE data. Returns null when no type 1 record is present.
	 */
	public static UUID extractKeyId(byte[] pssh) {
		ByteBuffer buff = ByteBuffer.wrap(pssh);
		// Set data ordering
		buff.order(ByteOrder.LITTLE_ENDIAN);
		int length = buff.getInt();
		if (length != pssh.length) {
			throw new IllegalArgumentException("Data length and expected length do not match: " + pssh.length + " != " + length);
		}
		short recordCount = buff.getShort();

		for (int i = 0; i < recordCount; i++) {
			char type = buff.getChar();
			if (type == 0x0001) {
				// Read XML string
				char xmlLength = buff.getChar();
				StringBuilder sb = new StringBuilder();
				// The length counts bytes. Each character takes two bytes and only the low byte is
				// kept, so only ASCII text survives.
				for (int j = 0; j < xmlLength; j = j + 2) {
					sb.append((char) buff.get());
					// Also drop zero byte
					buff.get();
				}
				// Extract the base64 encoded data
				String xml = sb.toString();
				// Throws StringIndexOutOfBoundsException if either tag is missing. hasKeyId turns
				// any such failure into false.
				String base64 = xml.substring(xml.indexOf("<KID>") + 5, xml.indexOf("</KID>"));
				byte[] bytes = Base64.decode(base64, 0);
				if (bytes.length == 16) {
					// The KID bytes are in GUID order and are swapped into UUID byte order before
					// conversion.
					return uuidFromBytes(swapUuidBytes(bytes));
				}
				throw new IllegalArgumentException("Expected a byte array of length 16 after decoding KID!. Got "
						+ bytes.length + " bytes!");
			}
		}

		return null;
	}

	/**
	 * Only the first key ID is used. Returns null when the header has no key ID or cannot be
	 * parsed.
	 */
	public static byte[] createPlayReadyHeader(byte[] widevineHeader, String licenceServerUrl) {
		try {
			ResponseProtos.CacheEntry cacheEntry = ResponseProtos.CacheEntry.parseFrom(widevineHeader);

			if (cacheEntry.headers == null || cacheEntry.headers.length == 0) {
				SubtitleLog.error(TAG, "No KeyID found in Widevine header! Can not create Playready Header");
				return null;
			} else if (cacheEntry.headers.length > 1) {
				SubtitleLog.warn(TAG, "More than one KeyID found in Widevine Header! Using only the first one!");
			}

			String prString = "<WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\"><DATA>" +
					// PROTECTINFO
					"<PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO>" +
					// KEYID
					"<KID>" + Base64.encodeToString(swapUuidBytes(cacheEntry.headers[0]), Base64.NO_WRAP) + "</KID>" +
					// LA_URL
					"<LA_URL>" + licenceServerUrl + "</LA_URL>" +
					// </DATA></WRMHEADER>
					"</DATA></WRMHEADER>";

			byte[] bytes = prString.getBytes();
			// Example: a 300-byte XML gives 600 UTF-16 bytes and a total length of 610.
			int unicodeLength = bytes.length * 2;
			int headerLength = 10 + unicodeLength;

			ByteBuffer prData = ByteBuffer.allocate(headerLength); prData.order(ByteOrder.LITTLE_ENDIAN);
			// Layout: total length, record count 1, record type 1, record byte length.
			prData.putInt(headerLength); prData.putShort((short) 0x01); prData.putShort((short) 0x01); prData.putShort((short) unicodeLength);
			// XML * UNICODE
			// 10 byte header + 2 byte * XML length
			for (int i = 0; i < bytes.length; i++) {
				prData.put(bytes[i]);
				// The zero high byte yields UTF-16LE, which matches the input only for ASCII text.
				prData.put((byte) 0);
			}
			return prData.array();
		} catch (InvalidProtocolBufferNanoException e) {
			SubtitleLog.warn(TAG, "Unable to read Widevine PSSH Header!");
		}
		return null;
	}

	/**
	 * Returns null for null initData, before the drm check.
	 */
	public static byte[] buildPssh(UUID drm, byte[] initData) {
		if (initData == null) {
			return null;
		}
		if (drm == null) {
			throw new NullPointerException("DRM scheme can not be null!");
		}
		// Try to extract any pssh
		byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(initData, drm);
		if (psshData != null) {
			return psshData;
		}
		// Fall back to the unmodified init data
		return initData;
	}

	public static UUID uuidFromBase64(String base64) {
		byte[] decoded = Base64.decode(base64, 0);
		return uuidFromBytes(decoded);
	}

	/**
	 * Reads 16 bytes big-endian. Fewer than 16 throws BufferUnderflowException, and any extra
	 * bytes are ignored.
	 */
	public static UUID uuidFromBytes(byte[] bytes) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		long mostSigBits = byteBuffer.getLong();
		long leastSigBits = byteBuffer.getLong();
		return new UUID(mostSigBits, leastSigBits);
	}

	/** Gets the security level of the given {@link DrmScheme} */
	public static SecurityLevel getSecurityLevel(DrmScheme scheme) {
		synchronized (lock) {
			if (securityLevelCache == null) {
				// Build cache, ordered by default DRM order
				securityLevelCache = new SimpleArrayMap<>(3);
				// Oma is entered first with a fixed SOFTWARE level.
				if (isSchemeSupported(DrmScheme.Oma)) {
					// Add OMA with software security if available
					securityLevelCache.put(DrmScheme.Oma, SecurityLevel.SOFTWARE);
				}
				if (Build.VERSION.SDK_INT >= 18) {
					// Check PlayReady
					List<DrmScheme> supportedSchemes = getSupportedSchemes();
					if (supportedSchemes.contains(DrmScheme.Playready)) {
						DrmSession drm = null;
						try {
							drm = DrmUtils.createMediaDrm(Constants.PLAYREADY_UUID, false);
							securityLevelCache.put(DrmScheme.Playready, SecurityLevelMapper.securityLevelOf(drm));
						} catch (UnsupportedSchemeException ignore) {
							// Do nothing
						} catch (SessionException ignore) {
							// Do nothing
						} finally {
							if (drm != null) {
								drm.release();
							}
						}
					}
					if (supportedSchemes.contains(DrmScheme.Widevine)) {
						DrmSession drm = null;
						try {
							drm = DrmUtils.createMediaDrm(Constants.WIDEVINE_UUID, false);
							securityLevelCache.put(DrmScheme.Widevine, SecurityLevelMapper.securityLevelOf(drm));
						} catch (UnsupportedSchemeException ignore) {
							// Do nothing
						} catch (SessionException ignore) {
							// Do nothing
						} finally {
							if (drm != null) {
								drm.release();
							}
						}
					}
				}
				// On Amazon AFT devices this always forces Playready to SECURE_MEDIA_PATH, even
				// when probing failed or was skipped.
				if (Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
					// Amazon Fire TV
					securityLevelCache.put(DrmScheme.Playready, SecurityLevel.SECURE_MEDIA_PATH);
				}
			}
			// Return value from internal chache
			return securityLevelCache.get(scheme);
		}
	}

	/** Gets all schemes supported by the device. This might trigger a device probing and take a unknown amount of time. */
	public static List<DrmScheme> getSupportedSchemes() {
		synchronized (lock) {
			if (supportedSchemes == null) {
				// Create list
				supportedSchemes = new ArrayList<>();
				// The probe order sets the list order: Widevine, then PlayReady, then Oma.
				if (Build.VERSION.SDK_INT >= 18) {
					// Check Widevine
					probeScheme(Constants.WIDEVINE_UUID, DrmScheme.Widevine, true);
					// Check PlayReady
					probeScheme(Constants.PLAYREADY_UUID, DrmScheme.Playready, false);
				}
				// Check OmaDRM
				if (PlayerSDK.hasListener(DrmScheme.Oma)) {
					supportedSchemes.add(DrmScheme.Oma);
				}
			}
			// Callers get a read-only view of the cached list.
			return Collections.unmodifiableList(supportedSchemes);
		}
	}

	/**
	 * Must be called with lock held after supportedSchemes is created. Only Widevine gets the
	 * slower fallback of opening a session.
	 */
	private static void probeScheme(UUID uuid, DrmScheme scheme, boolean createDrmForFallbackCheck) {
		if (MediaCrypto.isCryptoSchemeSupported(uuid)) {
			supportedSchemes.add(scheme);
		} else {
			// Try to create Drm manager if requested
			if (createDrmForFallbackCheck) {
				DrmSession drm = null;
				try {
					SubtitleLog.info(TAG, "Checking DRM scheme " + scheme + " by creating MediaDrm");
					drm = DrmUtils.createMediaDrm(uuid, false);
					supportedSchemes.add(scheme);
				} catch (Exception e) {
					SubtitleLog.info(TAG, "DRM scheme not supported: " + e.getMessage());
				} finally {
					if (drm != null) {
						drm.release();
					}
				}
			}
		}
	}

	/** Gets if the given scheme is supported */
	public static boolean isSchemeSupported(DrmScheme scheme) {
		return getSupportedSchemes().contains(scheme);
	}

	public static UUID getWidevineKeyId(byte[] header) {
		try {
			ResponseProtos.CacheEntry cacheEntry = ResponseProtos.CacheEntry.parseFrom(header);
			if (cacheEntry.headers != null && cacheEntry.headers.length > 0) {
				return DrmUtils.uuidFromBytes(cacheEntry.headers[0]);
			}
		} catch (InvalidProtocolBufferNanoException e) {
			SubtitleLog.error(TAG, "Unable to parse Widevine header from given data!");
		}
		return null;
	}

	/**
	 * True whenever parsing succeeds, even if no key ID is present.
	 */
	public static boolean isWidevineHeader(byte[] header) {
		try {
			ResponseProtos.CacheEntry cacheEntry = ResponseProtos.CacheEntry.parseFrom(header);
			return cacheEntry != null;
		} catch (InvalidProtocolBufferNanoException e) {
			return false;
		}
	}

	public static boolean hasKeyId(byte[] header) {
		try {
			UUID uuid = extractKeyId(header);
			return uuid != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Creates a DrmSession, forcing Widevine to L3 if requested.
	 */
	public static DrmSession createMediaDrm(UUID uuid, boolean forceL3) throws UnsupportedSchemeException, SessionException {
		DrmSession drm = DrmSession.getInstance(uuid);

		// L3 is forced when the SDK flag is set or forceL3 is true, and only for Widevine.
		if (Constants.WIDEVINE_UUID.equals(uuid)
				&& (PlayerSDK.forceWidevineL3 || forceL3)) {
			try {
				drm.setPropertyString("securityLevel", "L3");
			} catch (Exception e) {
				SubtitleLog.error(TAG,
						"Unable to force Widevine L3: " + e.getMessage());
				// Create a fresh instance after the failed property change
				drm = DrmSession.getInstance(uuid);
			}
		}
		return drm;
	}

	/**
	 * Converts between GUID and UUID byte order. Bytes 0–3 are reversed, 4–5 and 6–7 are swapped,
	 * and 8–15 are copied as is. Example: 00 11 22 33 44 55 66 77 becomes 33 22 11 00 55 44 77 66.
	 * The input needs at least 16 bytes.
	 */
	private static byte[] swapUuidBytes(byte[] uuidBytes) {
		byte[] newBytes = new byte[16];
		System.arraycopy(uuidBytes, 0, newBytes, 0, 16);
		newBytes[0] = uuidBytes[3];
		newBytes[1] = uuidBytes[2];
		newBytes[2] = uuidBytes[1];
		newBytes[3] = uuidBytes[0];
		newBytes[4] = uuidBytes[5];
		newBytes[5] = uuidBytes[4];
		newBytes[6] = uuidBytes[7];
		newBytes[7] = uuidBytes[6];
		return newBytes;
	}

	public static byte[] createWidevinePssh(UUID uuid, String license_url) {
		long mostSigBits = uuid.getMostSignificantBits();
		long leastSigBits = uuid.getLeastSignificantBits();
		byte[] uuidBytes = new byte[16];
		for (int i = 0; i < 8; ++i) {
			uuidBytes[i] = (byte) (mostSigBits >>> (8 * (7 - i)));
		}
		// Java takes long shift counts modulo 64. So for i=8 the count 8*(7-8) = -8 acts as 56,
		// and for i=15 the count -64 acts as 0, giving big-endian bytes.
		for (int i = 8; i < 16; ++i) {
			uuidBytes[i] = (byte) (leastSigBits >>> (8 * (7 - i)));
		}
		ResponseProtos.CacheEntry cacheEntry = new ResponseProtos.CacheEntry();
		cacheEntry.version = 1;
		cacheEntry.lastModified = "default";
		cacheEntry.body = uuidBytes;
		cacheEntry.contentType = license_url;
		cacheEntry.headers = new byte[1][]; cacheEntry.headers[0] = uuidBytes;
		return MessageNano.toByteArray(cacheEntry);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
