/*
 * Wraps one MediaDrm per instance and prepares key and provisioning requests for Widevine,
 * PlayReady and ClearKey. Instances that getInstance makes for the same scheme UUID share one
 * semaphore. closeSession adds a permit each time it closes a session this instance opened, and
 * openSession waits on that semaphore to retry after certain failures. getKeyRequest picks or
 * merges init data, applies per-scheme and per-API adjustments, asks MediaDrm for a request and
 * resolves the license URL. Session closing can be moved off the caller's thread through one
 * shared single-thread executor.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class DrmSession {

	/**
	 * Guarded by its own monitor. Entries are created on demand with zero permits and never
	 * removed, so one semaphore lives per UUID for the life of the process.
	 */
	private static final Map<UUID, Semaphore> semaphores = new HashMap<>();

	public static DrmSession getInstance(UUID uuid) throws UnsupportedSchemeException, SessionException {
		synchronized (semaphores) {
			Semaphore semaphore = semaphores.get(uuid);
			if (semaphore == null) {
				semaphore = new Semaphore(0);
				semaphores.put(uuid, semaphore);
			}
			return new DrmSession(uuid, semaphore);
		}
	}

	public final MediaDrmHolder drm;
	/**
	 * Holds Arrays.hashCode of each open session id, so closeSession matches by content and the
	 * caller may pass a different array with the same bytes.
	 */
	private final Set<Integer> openSessionIds;
	private final Semaphore sessionSemaphore;

	private DrmSession(UUID uuid, Semaphore sessionSemaphore) throws UnsupportedSchemeException, SessionException {
		drm = MediaDrmHolder.create(uuid);
		this.sessionSemaphore = sessionSemaphore;
		openSessionIds = new HashSet<>();
	}

	public byte[] openSession() throws NotProvisionedException, ResourceBusyException {
		try {
			return openNewSession();
		} catch (Exception e) {
			// NotProvisionedException and any MediaDrmException are rethrown at once. Any other
			// failure waits up to 5 seconds for a permit from a close in any instance sharing the
			// UUID, then retries once; a permit left over from an earlier close is taken without
			// waiting. A timeout or an interruption rethrows the first exception.
			if (e instanceof NotProvisionedException || e instanceof MediaDrmException) {
				throw e;
			} else {
				// Wait for a released session and try again
				try {
					boolean acquired = sessionSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS);
					if (acquired) {
						return openNewSession();
					}
					throw e;
				} catch (InterruptedException e1) {
					throw e;
				}
			}
		}
	}

	public void closeSession(byte[] sessionId) {
		// MediaDrm closes the session first; if that throws, the id stays tracked and no permit is
		// released.
		try {
			drm.mediaDrm.closeSession(sessionId);
		} catch (Exception e) {
			SubtitleLog.error("BranovexMediaDrm", "Error closing the DRM session: " + e.getMessage());
			throw e;
		}
		boolean existed;
		synchronized (openSessionIds) {
			existed = openSessionIds.remove(Arrays.hashCode(sessionId));
		}
		// Only ids this instance opened release a permit, so closing the same id twice releases
		// just one permit.
		if (existed) {
			sessionSemaphore.release();
		} else {
			SubtitleLog.error("BranovexMediaDrm", "Trying to close DRM session with invalid sessionId");
		}
	}

	public DrmRequest2.LicenseRequest getKeyRequest(byte[] sessionId, List<DrmInitData.SchemeData> drmSchemeDatas, int keyType,
			HashMap<String, String> optionalParameters) throws NotProvisionedException {
		byte[] data = null;
		String mimeType = null;
		MediaDrmHolder drm = this.drm;
		DrmInitData.SchemeData schemeData = null;
		// With null scheme data, data and mimeType stay null and go to MediaDrm as such. A
		// non-null list must not be empty, since every path can end at get(0).
		if (drmSchemeDatas != null) {
			UUID uuid = drm.uuid;
			if (C.WIDEVINE_UUID.equals(uuid)) {
				if (Util.SDK_INT >= 28 && drmSchemeDatas.size() > 1) {
					// Try to merge all scheme datas into one before selecting one.
					DrmInitData.SchemeData firstSchemeData = drmSchemeDatas.get(0);
					// Merging needs every entry to match the first in mimeType and
					// licenseServerUrl, and to parse as a PSSH atom. A single mismatch falls
					// back to picking one entry.
					int totalLength = 0;
					boolean canMergeWithFirst = true;
					for (int i = 0; i < drmSchemeDatas.size(); i++) {
						DrmInitData.SchemeData drmSchemeData = drmSchemeDatas.get(i);
						byte[] schemeBytes = (byte[]) Util.castNonNull((Object) drmSchemeData.data);
						if (Util.areEqual((Object) drmSchemeData.mimeType, (Object) firstSchemeData.mimeType)
								&& Util.areEqual((Object) drmSchemeData.licenseServerUrl, (Object) firstSchemeData.licenseServerUrl)
								&& PsshAtomUtil.isPsshAtom(schemeBytes)) {
							totalLength += schemeBytes.length;
						} else {
							canMergeWithFirst = false;
							break;
						}
					}
					if (canMergeWithFirst) {
						// Entries are copied back to back in list order, e.g. two 40-byte atoms
						// give one 80-byte array carried by a copy of the first entry.
						byte[] mergedData = new byte[totalLength];
						int offset = 0;
						for (int i = 0; i < drmSchemeDatas.size(); i++) {
							byte[] data2 = (byte[]) Util.castNonNull((Object) drmSchemeDatas.get(i).data);
							int length = data2.length;
							System.arraycopy(data2, 0, mergedData, offset, length);
							offset += length;
						}
						schemeData = firstSchemeData.copyWithData(mergedData);
					}
				}

				if (schemeData == null) {
					for (int i2 = 0; i2 < drmSchemeDatas.size(); i2++) {
						DrmInitData.SchemeData drmSchemeData2 = drmSchemeDatas.get(i2);
						int securityLevel = PsshAtomUtil.parseVersion((byte[]) Util.castNonNull((Object) drmSchemeData2.data));

						// Data that cannot be parsed gets -1, which never matches either branch.
						// Pick the first scheme data whose level suits the API level.
						if (Util.SDK_INT < 23 && securityLevel == 0 || Util.SDK_INT >= 23 && securityLevel == 1) {
							schemeData = drmSchemeData2;
							break;
						}
					}
				}
			}

			// Fallback for non-Widevine schemes and for Widevine data where no version matched.
			if (schemeData == null) {
				schemeData = drmSchemeDatas.get(0);
			}

			UUID uuid2 = drm.uuid;
			byte[] schemeDataNotNull = Assertions.checkNotNull(schemeData.data);
			if (C.PLAYREADY_UUID.equals(uuid2)) {
				// Adds a placeholder LA_URL to PlayReady data that lacks one.
				byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeDataNotNull, uuid2);
				if (psshData != null) {
					schemeDataNotNull = psshData;
				}

				UUID playReadyUuid = C.PLAYREADY_UUID;
				// Reads the PlayReady header as an int total size, a short record count, a short
				// record type and a short byte length followed by a UTF-16LE string. The rebuilt
				// buffer below is written in the same layout.
				ByteArrayReader psshData2 = new ByteArrayReader(schemeDataNotNull);
				int dataSize = psshData2.readInt();
				short recordCount = psshData2.readShort();
				short recordType = psshData2.readShort();
				if (recordCount != 1 || recordType != 1) {
                    SubtitleLog.warn(
                        "FrameworkMediaDrm",
                        "Unexpected record count or type. Skipping LA_URL workaround.");
                } else {
                    String recordData =
                        psshData2.readString(psshData2.readShort(), Charset.forName("UTF-16LE"));
                    if (!recordData.contains("<LA_URL>")) {
                        int endOfDataElementTag = recordData.indexOf("</DATA>");
                        if (endOfDataElementTag == -1) {
                            SubtitleLog.error(
                                "FrameworkMediaDrm",
                                "Could not find the </DATA> tag. Skipping LA_URL workaround.");
                        } else {
                            String urlString =
                                recordData.substring(0, endOfDataElementTag)
                                    + "<LA_URL>https://x</LA_URL>"
                                    + recordData.substring(endOfDataElementTag);
                            // The inserted element adds 52 bytes in UTF-16.
                            dataSize += 52;
                            ByteBuffer buffer = ByteBuffer.allocate(dataSize);
                            buffer.order(ByteOrder.LITTLE_ENDIAN);
                            buffer.putInt(dataSize);
                            buffer.putShort((short) recordCount);
                            buffer.putShort((short) recordType);
                            // The length field counts bytes, two per UTF-16 code unit.
                            buffer.putShort((short) (urlString.length() * 2));
                            buffer.put(urlString.getBytes(Charset.forName("UTF-16LE")));
                            schemeDataNotNull = buffer.array();
                        }
                    }
                }
				// Whether or not the record was changed, PlayReady data leaves this block wrapped
				// in a PlayReady PSSH atom.
				schemeDataNotNull = PsshAtomUtil.buildPsshAtom(playReadyUuid, schemeDataNotNull);
			}

			// Widevine below API 21, and PlayReady on one manufacturer's three listed models, get
			// the scheme-specific payload without the PSSH box; every other case keeps the atom.
			if ((Util.SDK_INT >= 21 || !C.WIDEVINE_UUID.equals(uuid2))
				&& (!C.PLAYREADY_UUID.equals(uuid2) || !"Amazon".equals(Util.MANUFACTURER)
					|| (!"AFTB".equals(Util.MODEL) && !"AFTS".equals(Util.MODEL) && !"AFTM".equals(Util.MODEL)))) {
				// The data can be used as-is.
			} else {
				byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeDataNotNull, uuid2);
				if (psshData != null) {
					schemeDataNotNull = psshData;
				}
			}

			UUID uuid3 = drm.uuid;
			String str = schemeData.mimeType;
			// ClearKey below API 26 needs the init data type cenc instead of an mp4 MIME type.
			if (Util.SDK_INT < 26 && C.CLEARKEY_UUID.equals(uuid3) && ("video/mp4".equals(str) || "audio/mp4".equals(str))) {
				str = "cenc";
			}

			data = schemeDataNotNull;
			mimeType = str;
		}
		MediaDrm.KeyRequest request = drm.mediaDrm.getKeyRequest(sessionId, data, mimeType, keyType, optionalParameters);
		UUID uuid = drm.uuid;
		byte[] processedData = request.getData();
		// ClearKey below API 27 gets its request switched from standard to URL-safe base64
		// characters, e.g. a+b/ becomes a-b_.
		if (C.CLEARKEY_UUID.equals(uuid) && Util.SDK_INT < 27) {
			processedData = Util.getUtf8Bytes(Util.fromUtf8Bytes(processedData).replace('+', '-').replace('/', '_'));
		}
		String licenseServerUrl = request.getDefaultUrl();
		// The placeholder URL inserted into PlayReady data above is not a real server, so it
		// counts as no URL.
		if ("https://x".equals(licenseServerUrl)) {
			licenseServerUrl = "";
		}

		// The scheme data's license server URL is used only when MediaDrm gave no default URL and
		// the scheme data has one.
		if (!TextUtils.isEmpty(licenseServerUrl) || schemeData == null || TextUtils.isEmpty(schemeData.licenseServerUrl)) {
			// Do nothing. `licenseServerUrl` can be used as-is.
		} else {
			licenseServerUrl = schemeData.licenseServerUrl;
		}

		return new DrmRequest2.LicenseRequest(processedData, licenseServerUrl);
	}

    public byte[] provideKeyResponse(byte[] sessionId, byte[] response)
			throws DeniedByServerException, NotProvisionedException {
		MediaDrmHolder drm = this.drm;
		byte[] responseToUse = response;
        UUID uuid = drm.uuid;
        // ClearKey responses go through ClearKeyResponses.adjust before reaching MediaDrm. The
        // return value is the key set id that MediaDrm gives back.
        if (C.CLEARKEY_UUID.equals(uuid)) {
          responseToUse = ClearKeyResponses.adjust(response);
        }
      	return drm.mediaDrm.provideKeyResponse(sessionId, responseToUse);
	}

	public DrmRequest2.ProvisionRequest getProvisionRequest() {
		MediaDrm.ProvisionRequest request = drm.mediaDrm.getProvisionRequest();
		return new DrmRequest2.ProvisionRequest(request.getData(), request.getDefaultUrl());
	}

	public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
		drm.mediaDrm.provideProvisionResponse(response);
	}

	public Map<String, String> queryKeyStatus(byte[] sessionId) {
		// Any exception is logged and turned into an empty map, so callers never see an error
		// here.
		try {
			return drm.mediaDrm.queryKeyStatus(sessionId);
		} catch (Exception e) {
			SubtitleLog.warn("BranovexMediaDrm", "Unable to query key status!");
			return Collections.emptyMap();
		}
	}

	public void release() {
		drm.mediaDrm.release();
	}

	public void setPropertyString(String propertyName, String value) {
		drm.mediaDrm.setPropertyString(propertyName, value);
	}

	private byte[] openNewSession() throws NotProvisionedException, ResourceBusyException {
		byte[] sessionId = drm.mediaDrm.openSession();
		synchronized (openSessionIds) {
			openSessionIds.add(Arrays.hashCode(sessionId));
		}
		return sessionId;
	}

	/**
	 * Holder class: the single-thread executor is created on first use of getExecutor or
	 * closeSessionAsync and is shared by all instances, so queued work runs one task at a time in
	 * submission order.
	 */
	static final class ExecutorHolder {
		private static final Executor executor = Executors.newSingleThreadExecutor();
	}

	public static Executor getExecutor() {
		return ExecutorHolder.executor;
	}

	/**
	 * Returns at once. An exception from closeSession is thrown on the executor thread, not to
	 * this caller.
	 */
	public void closeSessionAsync(byte[] sessionId) {
		ExecutorHolder.executor.execute(new Runnable() {
			@Override
			public void run() {
				closeSession(sessionId);
			}
		});
	}

}
