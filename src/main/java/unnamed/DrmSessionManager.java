/*
 * Manages platform MediaDrm sessions for one DRM scheme UUID and track mode, handing renderers
 * DrmSession objects and loading their licenses. A first acquire creates handlers on the caller's
 * looper and a background "DrmRequestHandler" thread; openSession builds a key request that
 * RequestHandler runs through keyLoader off the main path, and ResponseHandler feeds the reply
 * back into MediaDrm on the caller's looper. The sessions map, openCount, the primary/secondary
 * session IDs and lastError are shared state, mostly guarded by synchronizing on this manager.
 * Releasing the last session only marks a pending release; teardown happens on the next first
 * acquire or on release(). Offline licenses are restored from or written to PlayerSDK.cacheStore
 * when an offline id is configured.
 */
package unnamed;

import android.media.MediaDrm;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import java.util.concurrent.TimeUnit;

import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One manager exists per scheme UUID and track mode and registers itself with its PlayerContext.
 * MediaDrm events, provisioning results and license responses all come back as messages to
 * handlers bound to the first acquiring looper.
 */
final class DrmSessionManager implements SessionManager<FrameworkMediaCrypto> {
	private static final String TAG = "DrmSessionManager";
	final UUID uuid;
	final PlayerContext dispatcher;

	/**
	 * Receives MediaDrm event codes forwarded by MediaDrmListener; it is created with the first
	 * acquire and bound to that acquire's looper.
	 */
	DrmSessionManager.EventHandler provisionHandler;
	/**
	 * Receives provisioning results (what 0), license responses (what 1) and stale-session close
	 * requests (what 2) on the acquiring looper.
	 */
	DrmSessionManager.ResponseHandler eventHandler;
	/**
	 * Set by the first acquire and kept afterwards; later acquires must pass the same looper or
	 * checkState fails.
	 */
	Looper looper;
	/**
	 * RequestHandler on the background thread that runs the blocking license requests;
	 * closeSessionManager nulls it, so the next first acquire starts a new thread.
	 */
	private Handler handler;
	/**
	 * Keyed by the DrmInitData passed to acquire; a concurrent map because RequestHandler iterates
	 * it on its own thread while the looper thread changes it.
	 */
	final ConcurrentHashMap<DrmInitData, DrmSession> sessions;
	final RendererProvider2.TrackType mode;
	DrmConfig drmConfiguration;
	/**
	 * Stays null when no DrmConfig was given, and then license loading, provisioning requests and
	 * RequestHandler all do nothing.
	 */
	final DrmCallback keyLoader;
	/**
	 * Wrapper around the platform MediaDrm; release() nulls it, and queued key-response and
	 * stale-close messages check for null and return early.
	 */
	unnamed.DrmSession mediaDrm;
	private HandlerThread handlerThread;
	/**
	 * Number of acquired sessions not yet released; error sessions are backed out of it, and
	 * EventHandler drops events while it is zero.
	 */
	int openCount;
	/**
	 * Count of platform sessions opened minus closed, used only in log messages.
	 */
	private int openSessions = 0;
	/**
	 * Set when openCount falls to zero, so a quick reacquire can reuse existing sessions before
	 * closeSessionManager tears them down.
	 */
	private boolean pendingRelease;
	/**
	 * The session used by loadLicense, restoreOfflineKeys and queryKeyStatus; it follows the
	 * primary session, or the secondary one after a non-prefetched response.
	 */
	byte[] sessionId;
	/**
	 * Session opened when no other primary exists; without sharing, prefetch or renewal, each new
	 * open closes and replaces it.
	 */
	private byte[] primarySessionId;
	/**
	 * Latest additional (stale) session whose keys have loaded; the next non-prefetched stale
	 * response closes and replaces it.
	 */
	byte[] secondarySessionId;
	/**
	 * Offline id whose stored keys were already restored into sessionId, letting later sessions
	 * skip another restore.
	 */
	private String offlineLicenseId;
	DrmSession2.SessionFailure lastError;
	private final HashMap<String, String> requestParams;
	/**
	 * Stays true on API 23 and later; below that it is overwritten with the configuration's
	 * keyRotation flag, and openSession then keeps the primary open and adds sessions.
	 */
	private boolean sessionSharingEnabled = true;
	private DrmRequest sessionConfig;

	/**
	 * Chooses keyLoader from the configuration's type and scheme, then creates the MediaDrm;
	 * SessionException code 1 means the scheme is unsupported and code 2 covers any other failure.
	 */
	public DrmSessionManager(UUID uuid, PlayerContext dispatcher, DrmConfig drmConfiguration, HashMap<String, String> requestParams, RendererProvider2.TrackType mode) throws SessionException {
		this.uuid = uuid;
		this.dispatcher = dispatcher;
		this.drmConfiguration = drmConfiguration;
		this.mode = mode;
		this.sessions = new ConcurrentHashMap<DrmInitData, DrmSession>();
		if (dispatcher != null) {
			dispatcher.setDrmSessionManager(this);
		}

		if (drmConfiguration != null) {
			if (drmConfiguration instanceof DrmRequest) {
				sessionConfig = (DrmRequest) drmConfiguration;
				// Widevine and other schemes get different DrmRequest callback classes; both take
				// the same arguments.
				if (Constants.WIDEVINE_UUID.equals(uuid)) {
					// With a dispatcher the loader gets read-only views of its request and
					// response modifier lists plus the configured connect and read timeouts;
					// without one it gets the shorter constructor.
					if (dispatcher != null) {
						NetworkConfiguration config = dispatcher.getNetworkConfiguration();
						keyLoader = new DrmTodayCallback2(
								sessionConfig,
								Collections.unmodifiableList(dispatcher.requestModifiers),
								Collections.unmodifiableList(dispatcher.responseModifiers),
								config.drmConnectionTimeoutMs,
								config.drmReadTimeoutMs);
					} else {
						keyLoader = new DrmTodayCallback2(sessionConfig, null, null);
					}
				} else {
					if (dispatcher != null) {
						NetworkConfiguration config = dispatcher.getNetworkConfiguration();
						keyLoader = new DrmTodayCallback(
								sessionConfig,
								Collections.unmodifiableList(dispatcher.requestModifiers),
								Collections.unmodifiableList(dispatcher.responseModifiers),
								config.drmConnectionTimeoutMs,
								config.drmReadTimeoutMs);
					} else {
						keyLoader = new DrmTodayCallback(sessionConfig, null, null);
					}
				}

				// Renewal with an auth token needs a configuration provider, because
				// RenewableSession pulls a fresh DrmConfig from
				// dispatcher.drmConfigurationProvider before each renewal; the check fails
				// construction early instead.
				if (sessionConfig.renewalThresholdMs != -9223372036854775807L && sessionConfig.authToken != null && !sessionConfig.authToken.isEmpty() && dispatcher != null && dispatcher.drmConfigurationProvider == null) {
					throw new SessionException(2, new Exception("DRM configuration provider is missing and shall be installed via PlayerController.setDrmConfigurationProvider"));
				}
			} else {
				if (dispatcher != null) {
					NetworkConfiguration config = dispatcher.getNetworkConfiguration();
					keyLoader = new LicenseRequestHandler(
							drmConfiguration,
							Collections.unmodifiableList(dispatcher.requestModifiers),
							Collections.unmodifiableList(dispatcher.responseModifiers),
							config.drmConnectionTimeoutMs,
							config.drmReadTimeoutMs);
				} else {
					keyLoader = new LicenseRequestHandler(drmConfiguration, null, null);
				}
			}
		} else {
			keyLoader = null;
		}

		this.requestParams = requestParams;
		try {
			mediaDrm = DrmUtils.createMediaDrm(uuid, drmConfiguration != null && drmConfiguration.forceWidevineL3);
			if (Build.VERSION.SDK_INT < 23) {
				// The assignment stores keyRotation into sessionSharingEnabled and branches on it;
				// the property string is only set on API 19 to 22.
				if (this.sessionSharingEnabled = this.drmConfiguration.keyRotation) {
					if (Build.VERSION.SDK_INT >= 19) {
						this.mediaDrm.setPropertyString("sessionSharing", "enable");
						SubtitleLog.info("DrmSessionManager", "Enabled Key-Rotation via session sharing");
					} else
						SubtitleLog.error("DrmSessionManager", "Unable to enable session sharing on API < 19! Key-Rotation is not supported on this device!");
				} else
					SubtitleLog.info("DrmSessionManager", "Key-Rotation support not enabled");
			}
		} catch (UnsupportedSchemeException ex) {
			// UnsupportedSchemeException maps to code 1; every other failure while creating the
			// MediaDrm maps to code 2.
			throw new SessionException(1, ex);
		} catch (Exception ex) {
			throw new SessionException(2, ex);
		}

		// The listener may be called on a platform thread; MediaDrmListener handles key expiry in
		// place and posts other events to provisionHandler.
		this.mediaDrm.drm.mediaDrm.setOnEventListener(new MediaDrmListener());
		// The registered SDK components are iterated without being notified
		for (Object component : PlayerSDK.getSdkComponents()) {
		}
	}

	/**
	 * Reads under the manager lock because background callbacks and listeners write lastError
	 * through setError.
	 */
	public final DrmSession2.SessionFailure getLastError() {
		synchronized (this) {
			return this.lastError;
		}
	}

	/**
	 * True when the init data carries data for this UUID or data buildInitData can convert. Null,
	 * "cenc" and unknown scheme types are accepted on any API level, while "cbc1", "cbcs" and
	 * "cens" need SDK 24; "cbcs" on SDK 23 gives false. buildInitData may build headers and log as
	 * a side effect.
	 */
	@Override
	public final boolean handlesDrm(DrmInitData drmInitData) {
		synchronized (this) {
			if (schemeDataFor(drmInitData, this.uuid) != null || this.buildInitData(drmInitData) != null) {
				String schemeType = drmInitData.schemeType;
				if (schemeType == null || "cenc".equals(schemeType)) {
					return true;
				} else if (!"cbc1".equals(schemeType) && !"cbcs".equals(schemeType) && !"cens".equals(schemeType)) {
					return true;
				} else {
					return Util.SDK_INT >= 24;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Plain acquires are never prefetches, so they also clear a pending prefetch flag on a reused
	 * session.
	 */
	@Override
	public final DrmSession2<FrameworkMediaCrypto> acquireSession(Looper looper, DrmInitData drmInitData) {
		return this.acquireSessionWithPrefetch(looper, drmInitData, false);
	}

	/**
	 * Synchronized so the reuse lookup, openCount bookkeeping and map insertion happen as one
	 * step. Reuse returns before openCount is touched; otherwise the first acquire after a
	 * teardown (openCount becomes 1) sets up handlers and the request thread, and later acquires
	 * only create and open sessions.
	 */
	synchronized DrmSession2<FrameworkMediaCrypto> acquireSessionWithPrefetch(Looper looper, DrmInitData drmInitData, boolean prefetch) {
		Assertions.checkState(this.looper == null || this.looper == looper);
		DrmSession2<FrameworkMediaCrypto> session = this.findSessionToReuse(drmInitData, prefetch);
		if (session != null) {
			SubtitleLog.debug("DrmSessionManager", "Reuse session");
			if (!prefetch) {
				// only change prefetch state from "true" to "false"
				// to indicate that we do not want to prefetch
				if (((DrmSession) session).state.prefetch.compareAndSet(true, false))
					SubtitleLog.debug("DrmSessionManager", "Setting prefetch to false for already ongoing request.");
			}
			return session;
		}

		SubtitleLog.debug("DrmSessionManager", "Acquire session, open count is " + (this.openCount + 1));
		// The pre-increment makes the test mean "this is the first outstanding acquire".
		if (++this.openCount != 1) {
			// in audio-only mode or for other components the first DrmSession is used
			if (PlayerSDK.isAudioOnly || mode == RendererProvider2.TrackType.Other) {
				// Gives back whichever entry the map iterates first; with an empty map the
				// increment is undone and an ErrorSession is returned.
				if (this.sessions.size() != 0) {
					return this.sessions.entrySet().iterator().next().getValue();
				}

				this.openCount--;
				SubtitleLog.warn("DrmSessionManager", "Error acquiring session, open count is " + this.openCount);
				return this.createErrorSession(new IllegalStateException("Forced single drm session which is null"));
			}

			session = this.findSessionToReuse(drmInitData, prefetch);
			if (session == null) {
				DrmInitData.SchemeData cur = this.buildInitData(drmInitData);
				if (cur == null) {
					IllegalStateException ex = new IllegalStateException("Media does not support uuid: " + this.uuid);
					this.setError(ex);
					session = this.createErrorSession(ex);
				} else {
					// Passing false means a NotProvisionedException here marks the session as
					// failed instead of starting provisioning.
					session = this.createSession(new SessionInfo(cur, prefetch));
					this.sessions.put(drmInitData, (DrmSession) session);
					this.openSession(false, (DrmSession) session);
				}
			}

			// Error sessions are not stored in the map and do not count as open.
			if (session instanceof ErrorSession) {
				--this.openCount;
				SubtitleLog.warn("DrmSessionManager", "Error acquiring session, open count is " + this.openCount);
			}

			return session;
		} else {
			// The first acquire after every session was released gets one more chance to reuse;
			// failing that, closeSessionManager closes the old sessions, handlers and thread
			// before new ones are created.
			if (this.pendingRelease) {
				this.pendingRelease = false;
				session = this.findSessionToReuse(drmInitData, prefetch);
				if (session != null) {
					SubtitleLog.debug("DrmSessionManager", "Reuse session with pending release");
					return session;
				}

				SubtitleLog.debug("DrmSessionManager", "Release pending session");
				this.closeSessionManager();
			}

			// Handlers are built once per manager; closeSessionManager only clears their queues,
			// so the same looper keeps serving later acquires.
			if (this.looper == null) {
				this.looper = looper;
				this.provisionHandler = new DrmSessionManager.EventHandler(looper);
				this.eventHandler = new DrmSessionManager.ResponseHandler(looper);
			}

			if (this.handler == null) {
				this.handlerThread = new HandlerThread("DrmRequestHandler");
				this.handlerThread.start();
				this.handler = new DrmSessionManager.RequestHandler(this.handlerThread.getLooper());
			}

			// Init data that neither carries nor can be converted to this UUID yields an
			// ErrorSession and backs out the increment, leaving openCount at zero.
			DrmInitData.SchemeData cur = this.buildInitData(drmInitData);
			if (cur == null) {
				IllegalStateException ex = new IllegalStateException("Media does not support uuid: " + this.uuid);
				this.setError(ex);
				--this.openCount;
				SubtitleLog.warn("DrmSessionManager", "Error acquiring session, open count is " + this.openCount);
				return this.createErrorSession(ex);
			} else {
				session = this.createSession(new SessionInfo(cur, prefetch));
				this.sessions.put(drmInitData, (DrmSession) session);
				SubtitleLog.info("DrmSessionManager", "Acquiring DRM session for initial init data");
				// Passing true lets a NotProvisionedException start asynchronous provisioning,
				// with the session waiting in state 2.
				this.openSession(true, (DrmSession) session);
				notifyListeners(drmInitData);
				return session;
			}
		}
	}

	@Override
	public final synchronized void releaseSession(DrmSession2<FrameworkMediaCrypto> session) {
		if (this.openCount > 0) {
			--this.openCount;
			SubtitleLog.debug("DrmSessionManager", "Release session, open count is " + this.openCount);
			if (this.openCount == 0) {
				this.pendingRelease = true;
				SubtitleLog.debug("DrmSessionManager", "Set session to pending release");
			}
		}

		notifySessionListeners(session);
	}

	/**
	 * Full teardown: closes every session and the request thread when anything is open or pending,
	 * then releases MediaDrm asynchronously.
	 */
	@Override
	public final synchronized void release() {
		// Sessions are closed only if one is held, a release is pending or the request thread runs.
		if (this.openCount > 0 || this.pendingRelease || this.handlerThread != null) {
			// Both are cleared first, so a later acquire starts from a clean first-acquire path.
			this.openCount = 0;
			this.pendingRelease = false;
			this.closeSessionManager();
		}

		if (this.mediaDrm != null) {
			final unnamed.DrmSession drm = this.mediaDrm;
			// The release runs on unnamed.DrmSession.getExecutor() and the field is nulled at once, so
			// handler messages that check mediaDrm drop late work.
			unnamed.DrmSession.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					drm.drm.mediaDrm.release();
				}
			});
			this.mediaDrm = null;
		}

		for (SdkComponent component : PlayerSDK.getSdkComponents()) {
		}
	}

	private static void notifyListeners(final DrmInitData drmInitData) {
		for (SdkComponent component : PlayerSDK.getSdkComponents()) {
		}
	}

	private static void notifySessionListeners(DrmSession2<FrameworkMediaCrypto> session) {
		for (SdkComponent component : PlayerSDK.getSdkComponents()) {
		}
	}

	/**
	 * Sessions in state 0 (released) or 1 (error) are never reused. An exact or
	 * scheme-type-insensitive match wins; otherwise any live session whose loaded key IDs cover
	 * this init data's key ID is returned.
	 */
	private DrmSession findSessionToReuse(DrmInitData drmInitData, boolean isPrefetch) {
		// first check for session for the same init data (maybe with different encryption)
		DrmSession existing = this.findSession(drmInitData);
		if (existing != null && existing.state.state != 0 && existing.state.state != 1) {
			if (isPrefetch) {
				SubtitleLog.debug("DrmSessionManager", "Using existing session and do not prefetch");
			} else if (existing.state.sessionId != null && Build.VERSION.SDK_INT < 23 && this.primarySessionId != null && !Arrays.equals(existing.state.sessionId, this.primarySessionId)) {
				// On API below 23 a non-prefetch reuse of a non-primary session promotes it: the
				// old primary's owner is marked released, the old primary is closed synchronously,
				// and the reused session becomes primary and sessionId, leaving the secondary slot
				// if it held it.
				for (DrmSession existingSession : this.sessions.values()) {
					if (Arrays.equals(existingSession.state.sessionId, this.primarySessionId)) {
						existingSession.setState(0);
						break;
					}
				}

				this.closeSession(this.primarySessionId, true);
				this.primarySessionId = existing.state.sessionId;
				this.sessionId = this.primarySessionId;
				if (Arrays.equals(existing.state.sessionId, this.secondarySessionId)) {
					this.secondarySessionId = null;
				}

				// Clearing stale stops ResponseHandler and the stale-close message from treating
				// the promoted session as an additional one.
				existing.state.stale = false;
			}

			SubtitleLog.debug("DrmSessionManager", "Reuse existing session");
			return existing;
		} else {
			// if no session with same init data was found, check for supported ones
			for (DrmSession session : this.sessions.values()) {
				// Fallback for different init data whose key ID is already covered by a session's
				// key list, filled in by RequestHandler after its request.
				if (session.state.state != 0 && session.state.state != 1 && session.state.supportsInitData(drmInitData)) {
					SubtitleLog.debug("DrmSessionManager", "Reuse supported session");
					return session;
				}
			}

			SubtitleLog.debug("DrmSessionManager", "No session to reuse");
			return null;
		}
	}

	/**
	 * Exact key lookup first; then each stored key is re-typed with the requested scheme type and
	 * compared, so init data differing only in scheme type, such as "cenc" against "cbcs", still
	 * find the same session.
	 */
	private DrmSession findSession(DrmInitData drmInitData) {
		DrmSession session = this.sessions.get(drmInitData);
		if (session == null) {
			// check for session for the same init data (maybe with different encryption)
			for (Map.Entry<DrmInitData, DrmSession> cur : this.sessions.entrySet()) {
				if (cur.getKey().copyWithSchemeType(drmInitData.schemeType).equals(drmInitData)) {
					// found a match, return this session
					return cur.getValue();
				}
			}
		}

		return session;
	}

	/**
	 * Blocking license load on the caller's thread, used to fetch or store an offline license
	 * outside playback. It opens a session if none exists, provisions inline on
	 * NotProvisionedException and retries the open once; a second failure propagates.
	 */
	@Override
	public final synchronized void loadLicense(DrmInitData videoInitData, DrmInitData audioInitData) throws DeniedByServerException, NotProvisionedException, ResourceBusyException, LicenseException {
		if (this.keyLoader == null) {
			SubtitleLog.warn("DrmSessionManager", "Unable to store offline key: no loader callback specified!");
			return;
		}

		if (this.sessionId == null) {
			try {
				// Raising openCount from zero also keeps EventHandler from discarding MediaDrm
				// events during this load.
				if (this.openCount == 0)
					this.openCount++;

				this.sessionId = this.openDrmSession();
			} catch (NotProvisionedException ex) {
				// Provisioning runs synchronously through keyLoader here, unlike the asynchronous
				// path used by openSession.
				DrmRequest2.ProvisionRequest provisionRequest = this.mediaDrm.getProvisionRequest();
				byte[] provisionResponse = this.keyLoader.executeProvisioning(provisionRequest);
				this.mediaDrm.provideProvisionResponse(provisionResponse);
				this.sessionId = this.openDrmSession();
			}
		}

		// 2: offline license, 1: streaming license
		int keyType = this.isOfflineSupported() ? 2 : 1;
		SubtitleLog.debug("DrmSessionManager", "License request key type: " + (keyType == 2 ? "offline" : "streaming"));

		boolean keyStored = false;
		// Load license for video
		if (videoInitData != null) {
			// Video init data is used unless the mode is Audio; audio init data only when the mode
			// is null or Audio.
			if (this.mode == null || this.mode != RendererProvider2.TrackType.Audio) {
				SubtitleLog.info("DrmSessionManager", "Load license with video init data");
				keyStored |= this.loadLicenseForInit(videoInitData, keyType);
			}
		}

		// Load license for audio (note if we are in audio only mode we simply load the audio init data)
		if (audioInitData != null) {
			if (this.mode == null || this.mode == RendererProvider2.TrackType.Audio) {
				SubtitleLog.info("DrmSessionManager", "Load license with audio init data");
				keyStored |= this.loadLicenseForInit(audioInitData, keyType);
			}
		}

		// Covers audio-only content in a non-audio mode: with mode Video, null video data and
		// audio data present, the earlier blocks skip audio and this loads it.
		if (!keyStored && videoInitData == null && audioInitData != null) {
			SubtitleLog.info("DrmSessionManager", "Load license with audio-only init data");
			keyStored = this.loadLicenseForInit(audioInitData, keyType);
		}

		if (keyStored) {
			SubtitleLog.info("DrmSessionManager", "License data loaded");
		}
	}

	@Override
	public final synchronized void removeLicense() throws DeniedByServerException, NotProvisionedException {
		if (this.drmConfiguration == null || this.drmConfiguration.offlineId == null) {
			throw new IllegalStateException("DrmConfiguration must be set and contain a non-null offline id in order to remove a license.");
		} else {
			DrmKeyStorage drmKeyStorage = PlayerSDK.cacheStore.loadLicense(this.drmConfiguration.offlineId);
			if (drmKeyStorage != null && drmKeyStorage.keySetId != null) {
				// key type 3 releases the stored license
				DrmRequest2.LicenseRequest keyRequest = this.mediaDrm.getKeyRequest(drmKeyStorage.keySetId, null, 3, this.requestParams);
				byte[] response = this.keyLoader.executeLicenseRequest(keyRequest);
				byte[] keySetId = this.mediaDrm.provideKeyResponse(drmKeyStorage.keySetId, response);
				if (keySetId.length == 0) {
					PlayerSDK.cacheStore.removeLicense(this.drmConfiguration.offlineId);
				}

			} else {
				throw new IllegalStateException("Cannot find the key for offlineId " + this.drmConfiguration.offlineId + " in the KeyStore");
			}
		}
	}

	/**
	 * Requests a license for one init data into the shared sessionId, so loadLicense must have
	 * opened that session first. It returns true once the response is applied even if storing the
	 * offline key fails; request errors propagate to the caller.
	 */
	private boolean loadLicenseForInit(DrmInitData initData, int keyType) throws DeniedByServerException, NotProvisionedException {
		if (this.keyLoader == null) {
			SubtitleLog.warn("DrmSessionManager", "Unable to store offline key: no loader callback specified!");
			return false;
		}

		// Conversion happens here too, so a license can be loaded for init data that only carries
		// the other scheme's header.
		DrmInitData.SchemeData drmSchemeData = this.buildInitData(initData);
		if (drmSchemeData == null) {
			SubtitleLog.warn("DrmSessionManager", "Unable to store offline key: no init data found!");
			return false;
		}

		List<DrmInitData.SchemeData> list = new ArrayList<DrmInitData.SchemeData>();
		list.add(drmSchemeData);
		DrmRequest2.LicenseRequest request = this.mediaDrm.getKeyRequest(this.sessionId, list, keyType, this.requestParams);
		byte[] response = this.keyLoader.executeLicenseRequest(request);
		byte[] keySetId = this.mediaDrm.provideKeyResponse(this.sessionId, response);

		PlayerContext dispatcher = this.dispatcher;
		EventManager output = dispatcher.getEventManager();
		output.onLicenseLoaded();

		if (!this.storeOfflineKey(keySetId)) {
			SubtitleLog.warn("DrmSessionManager", "Failed to store license");
		}

		return true;
	}

	/**
	 * Returns this UUID's scheme data, building it from the other scheme when missing. A Widevine
	 * header is made from the PlayReady key ID and the merchant, or "exampleprovider" when the
	 * configuration is not a DrmRequest; a PlayReady header is made from Widevine data and the
	 * license URL, and a null header leaves the result null.
	 */
	private DrmInitData.SchemeData buildInitData(DrmInitData drmInitData) {
		DrmInitData.SchemeData schemeData = schemeDataFor(drmInitData, this.uuid);
		if (schemeData == null && this.uuid.equals(Constants.WIDEVINE_UUID)) {
			DrmInitData.SchemeData originalSchemeData = schemeDataFor(drmInitData, Constants.PLAYREADY_UUID);
			if (originalSchemeData != null) {
				byte[] initData = originalSchemeData.data;
				byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(initData, Constants.PLAYREADY_UUID);
				// The key ID is read from the scheme-specific payload when the PSSH box parses,
				// else from the raw data.
				UUID keyId = DrmUtils.extractKeyId(psshData != null ? psshData : initData);
				SubtitleLog.info("DrmSessionManager", "Generating Widevine Header for KID: " + keyId);
				byte[] wvInitData = DrmUtils.createWidevinePssh(keyId, this.sessionConfig == null ? "exampleprovider" : this.sessionConfig.merchant);
				initData = PsshAtomUtil.buildPsshAtom(Constants.WIDEVINE_UUID, wvInitData);
				schemeData = new DrmInitData.SchemeData(this.uuid, originalSchemeData.mimeType, initData);
			}
		} else if (schemeData == null && this.uuid.equals(Constants.PLAYREADY_UUID)) {
			DrmInitData.SchemeData originalSchemeData = schemeDataFor(drmInitData, Constants.WIDEVINE_UUID);
			if (originalSchemeData != null) {
				SubtitleLog.info("DrmSessionManager", "Generating Playready header");
				byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(originalSchemeData.data, Constants.WIDEVINE_UUID);
				byte[] prData = DrmUtils.createPlayReadyHeader(psshData != null ? psshData : originalSchemeData.data, this.drmConfiguration.licenseUrl);
				if (prData == null) {
					SubtitleLog.error("DrmSessionManager", "Unable to create Playready header from Widevine data!");
				} else {
					byte[] initData = PsshAtomUtil.buildPsshAtom(Constants.PLAYREADY_UUID, prData);
					schemeData = new DrmInitData.SchemeData(this.uuid, originalSchemeData.mimeType, initData);
				}
			}
		}

		if (schemeData == null) {
			return null;
		} else {
			// Below SDK 21 Widevine data is reduced to the PSSH payload; if parsing fails the full
			// box is kept.
			if (Util.SDK_INT < 21 && Constants.WIDEVINE_UUID.equals(this.uuid)) {
				byte[] psshDatax = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, Constants.WIDEVINE_UUID);
				if (psshDatax != null) {
					schemeData = new DrmInitData.SchemeData(this.uuid, schemeData.mimeType, psshDatax);
				}
			}

			// PlayReady data is reduced to its payload only on devices passing this manufacturer
			// and model check.
			if (Constants.PLAYREADY_UUID.equals(this.uuid) && Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
				byte[] psshDatax = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, Constants.PLAYREADY_UUID);
				if (psshDatax != null) {
					schemeData = new DrmInitData.SchemeData(this.uuid, schemeData.mimeType, psshDatax);
				}
			}

			if (Constants.WIDEVINE_UUID.equals(this.uuid)) {
				byte[] psshDatax = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, Constants.WIDEVINE_UUID);
				byte[] headerData = psshDatax == null ? schemeData.data : psshDatax;

				// The key ID is only logged; any parse exception is caught so logging never stops
				// the scheme data from being returned.
				try {
					UUID keyId = DrmUtils.getWidevineKeyId(headerData);
					if (keyId == null)
						SubtitleLog.error("DrmSessionManager", "Unable to extract KID from Widevine header!");
					else
						SubtitleLog.info("DrmSessionManager", "Widevine KID: " + keyId.toString());
				} catch (Exception ex) {
					SubtitleLog.error("DrmSessionManager", "Unable to read Widevine KID: " + ex.getMessage());
				}
			}

			return schemeData;
		}
	}

	/**
	 * Opens a platform session for the DrmSession, wraps it in a FrameworkMediaCrypto, moves it to
	 * state 3 and sends its key request. protectDecoder decides what NotProvisionedException does:
	 * start provisioning (state 2) or fail (state 1).
	 */
	void openSession(boolean protectDecoder, DrmSession session) {
		SubtitleLog.debug("DrmSessionManager", "Open session");

		try {
			byte[] sessionId;
			// With a primary already open and sharing, prefetch or renewal in use, an additional
			// session is opened and marked stale; its key response later makes it the secondary
			// session.
			if (this.primarySessionId != null && (this.sessionSharingEnabled || session.state.prefetch.get() || this.drmConfiguration.renewalThresholdMs != -9223372036854775807L)) {
				sessionId = this.openDrmSession();
				session.state.stale = true;
			} else {
				// Otherwise the old primary's owner is marked released and the old primary is
				// closed synchronously, before the new session replaces it.
				if (this.primarySessionId != null) {
					for (DrmSession existingSession : this.sessions.values()) {
						if (Arrays.equals(existingSession.state.sessionId, this.primarySessionId)) {
							existingSession.setState(0);
							break;
						}
					}

					this.closeSession(this.primarySessionId, true);
				}

				sessionId = this.openDrmSession();
				this.primarySessionId = sessionId;
				this.sessionId = sessionId;
			}

			session.state.sessionId = sessionId;
			// True only below SDK 21 for Widevine at security level "L3"; the flag goes straight
			// to the FrameworkMediaCrypto.
			boolean fourByteClassKey = false;
			if (Util.SDK_INT < 21 && C.WIDEVINE_UUID.equals(this.mediaDrm.drm.uuid) && "L3".equals(this.mediaDrm.drm.getPropertyString("securityLevel"))) {
				fourByteClassKey = true;
			}

			session.keySession = new FrameworkMediaCrypto(this.mediaDrm.drm.uuid, sessionId, fourByteClassKey);
			session.setState(3);
			// renewing is true only for renewal sessions, which skips restoring offline keys so a
			// fresh license is fetched.
			this.sendKeyRequest(session, this.requestParams, session.renewing);
		} catch (NotProvisionedException ex) {
			// When provisioning finishes, renewExpiredLicenses finds this state-2 session and,
			// with no session ID, opens it again.
			if (!protectDecoder) {
				session.setState(1);
				this.setError(ex);
				return;
			}

			session.setState(2);
			this.requestProvisioning();
		} catch (Exception ex) {
			session.setState(1);
			this.setError(ex);
		}
	}

	/**
	 * Increments the counter before opening so log lines show the count including the new session.
	 */
	private byte[] openDrmSession() throws NotProvisionedException, ResourceBusyException {
		++this.openSessions;
		byte[] sessionId = this.mediaDrm.openSession();
		SubtitleLog.debug("DrmSessionManager", "Opened DRM session " + toHexString(sessionId) + " Open sessions: " + this.openSessions);
		return sessionId;
	}

	/**
	 * sync closes on the calling thread; otherwise closeSessionAsync is used and the count drops
	 * immediately either way.
	 */
	void closeSession(byte[] sessionId, boolean sync) {
		--this.openSessions;
		if (sync) {
			this.mediaDrm.closeSession(sessionId);
			SubtitleLog.debug("DrmSessionManager", "Closed (sync) DRM session " + toHexString(sessionId) + " Open sessions: " + this.openSessions);
		} else {
			this.mediaDrm.closeSessionAsync(sessionId);
			SubtitleLog.debug("DrmSessionManager", "Closing (Async) DRM session " + toHexString(sessionId) + " Open sessions: " + this.openSessions);
		}
	}

	/**
	 * Tears down in order: clears queued handler messages so no late response reaches cleared
	 * sessions, stops the request thread, closes extra sessions, clears the map and error, then
	 * closes secondary and primary and releases the loader.
	 */
	private void closeSessionManager() {
		SubtitleLog.debug("DrmSessionManager", "Close DRM session manager");
		if (this.provisionHandler != null) {
			this.provisionHandler.removeCallbacksAndMessages(null);
		}

		if (this.eventHandler != null) {
			this.eventHandler.removeCallbacksAndMessages(null);
		}

		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
			this.handler = null;
		}

		if (this.handlerThread != null) {
			this.handlerThread.quit();
			this.handlerThread = null;
		}

		for (Map.Entry<DrmInitData, DrmSession> cur : this.sessions.entrySet()) {
			SessionInfo adapter = cur.getValue().state;
			// Reference comparison works because the primary and secondary fields hold the same
			// array objects stored in session state; sessions in state 0 or 1 are skipped since
			// they are already closed or never opened.
			if (adapter.sessionId != null && adapter.sessionId != this.secondarySessionId && adapter.sessionId != this.primarySessionId && adapter.state != 0 && adapter.state != 1) {
				SubtitleLog.debug("DrmSessionManager", "Closing additional session " + toHexString(adapter.sessionId));
				this.closeSession(adapter.sessionId, false);
			}
		}

		this.sessions.clear();
		this.lastError = null;
		if (this.secondarySessionId != null) {
			SubtitleLog.debug("DrmSessionManager", "Closing secondary session " + toHexString(this.secondarySessionId));
			this.closeSession(this.secondarySessionId, false);
			this.secondarySessionId = null;
		}

		if (this.primarySessionId != null) {
			SubtitleLog.debug("DrmSessionManager", "Closing Primary session " + toHexString(this.primarySessionId));
			this.closeSession(this.primarySessionId, false);
			this.primarySessionId = null;
		}

		if (this.keyLoader != null && this.keyLoader instanceof UuidListProvider)
			((UuidListProvider) this.keyLoader).release();

		this.offlineLicenseId = null;
	}

	/**
	 * Provisioning runs asynchronously; both outcomes are posted as message 0 to eventHandler only
	 * while the looper's thread is alive, otherwise they are dropped.
	 */
	void requestProvisioning() {
		ProvisioningManager.ProvisionCallback main = new ProvisioningManager.ProvisionCallback() {

			@Override
			public final void onError(Exception ex) {
				if (DrmSessionManager.this.looper.getThread().isAlive()) {
					DrmSessionManager.this.eventHandler.obtainMessage(0, ex).sendToTarget();
				}
			}

			@Override
			public final void onSuccess(Object response) {
				if (DrmSessionManager.this.looper.getThread().isAlive()) {
					DrmSessionManager.this.eventHandler.obtainMessage(0, response).sendToTarget();
				}
			}
		};

		ProvisioningManager.requestProvisioning(this.uuid, this.mediaDrm, this.keyLoader, main);
	}

	/**
	 * For a non-renewal request stored offline keys are tried first; if restoring fails or nothing
	 * is stored, a request is built on this thread and posted as message 1 to the background
	 * handler.
	 */
	private void sendKeyRequest(DrmSession session, HashMap<String, String> options, boolean renewal) {
		try {
			if (!renewal && this.restoreOfflineKeys(session)) {
				return;
			}

			// Type 2 asks for an offline license when isOfflineSupported holds, type 1 for a
			// streaming license.
			int licenseType = this.isOfflineSupported() ? 2 : 1;
			DrmSessionManager.KeyRequest keyRequest = DrmSessionManager.KeyRequest.createKeyRequest(this.mediaDrm, session, licenseType, options);
			this.handler.obtainMessage(1, keyRequest).sendToTarget();
		} catch (NotProvisionedException ex) {
			this.handleSessionError(ex, session);
		}

	}

	/**
	 * Called after provisioning and on a keys-required event. State-2 sessions resend with an
	 * existing ID or reopen without one; state-4 sessions do the same after their key list is
	 * cleared.
	 */
	void renewExpiredLicenses() {
		for (DrmSession session : this.sessions.values()) {
			if (session.state.state == 2) {
				if (session.state.sessionId != null) {
					this.sendKeyRequest(session, this.requestParams, session.renewing);
				} else { // session has not been opened before
					this.openSession(false, session);
				}
			} else if (session.state.state == 4) {
				SubtitleLog.info("DrmSessionManager", "Requesting license after license renewal");
				if (session.state.keyIds != null) {
					SubtitleLog.debug("DrmSessionManager", "Clear supported KIDs for existing session");
					// Emptying the key IDs stops the RequestHandler duplicate check and
					// supportsInitData from matching on old key IDs until the new response fills
					// the list again.
					session.state.keyIds.clear();
				}

				if (session.state.sessionId != null) {
					this.sendKeyRequest(session, this.requestParams, session.renewing);
				} else {
					this.openSession(false, session);
				}
			}
		}
	}

	/**
	 * Returns true when keys are available without a network request. If the configured offline id
	 * was already restored into sessionId, the session just moves to state 4 and a stale extra
	 * session is closed. Otherwise the stored keySetId is restored into sessionId; any exception
	 * returns false so a fresh request is sent.
	 */
	private boolean restoreOfflineKeys(DrmSession session) {
		if (!this.isOfflineSupported()) {
			return false;
		} else {
			if (this.offlineLicenseId != null && this.offlineLicenseId.equals(this.drmConfiguration.offlineId)) {
				session.setState(4);
				if (session.state.stale) {
					this.closeSession(session.state.sessionId, false);
				}
				return true;
			}

			DrmKeyStorage drmKeyStorage = PlayerSDK.cacheStore.loadLicense(this.drmConfiguration.offlineId);
			if (drmKeyStorage == null) {
				return false;
			}

			try {
				// Keys go into the shared sessionId, not the session's own ID.
				this.mediaDrm.drm.mediaDrm.restoreKeys(this.sessionId, drmKeyStorage.keySetId);
				session.setState(4);
				this.offlineLicenseId = this.drmConfiguration.offlineId;
				SubtitleLog.debug("DrmSessionManager", "Restored keys for " + this.drmConfiguration.offlineId);
				Map<String, String> status = this.queryKeyStatus();
				Iterator<Map.Entry<String, String>> it = status.entrySet().iterator();

				while (it.hasNext()) {
					Map.Entry<String, String> e = it.next();
					SubtitleLog.info("DrmSessionManager", "License Key Status for restored Offline License: " + e.getKey() + " -> " + e.getValue());
				}

				PlayerContext dispatcher = this.dispatcher;
				EventManager output = dispatcher.getEventManager();
				output.onLicenseLoaded();
				return true;
			} catch (Exception e) {
				SubtitleLog.debugWithThrowable("DrmSessionManager", "Error while restoring Keys. Trying to send a new key request!", e);
				return false;
			}
		}
	}

	/**
	 * Needs a non-empty offline id and a cache store; every offline path checks this first.
	 */
	boolean isOfflineSupported() {
		return this.drmConfiguration != null && this.drmConfiguration.offlineId != null && !this.drmConfiguration.offlineId.isEmpty() && PlayerSDK.cacheStore != null;
	}

	/**
	 * Returns false for a null keySetId, missing offline support or a Widevine license with
	 * PersistAllowed not equal to "True" ignoring case. A missing PersistAllowed entry counts as
	 * allowed. A cache entry is written only when the loader reports a positive duration and the
	 * key status has a parseable LicenseDurationRemaining, yet true is returned after the checks
	 * regardless.
	 */
	boolean storeOfflineKey(byte[] keySetId) {
		if (keySetId == null) {
			SubtitleLog.warn(TAG, "Unable to store offline key: no keySetID");
			return false;
		} else if (!this.isOfflineSupported()) {
			SubtitleLog.warn(TAG, "Unable to store offline key: no offline storage supported! Offline ID: "
					+ ((this.drmConfiguration == null || this.drmConfiguration.offlineId == null) ? "<not-specified>" : this.drmConfiguration.offlineId) + " KeyStore: "
					+ (PlayerSDK.cacheStore != null ? "yes" : "no"));
			return false;
		} else {
			boolean persistMaterialAllowed = true;
			if (Constants.WIDEVINE_UUID.equals(this.uuid)) {
				Map<String, String> status = this.mediaDrm.queryKeyStatus(this.sessionId);
				if (status.containsKey("PersistAllowed")) {
					persistMaterialAllowed = status.get("PersistAllowed").equalsIgnoreCase("True");
				}

				if (!persistMaterialAllowed) {
					SubtitleLog.warn("DrmSessionManager", "Unable to store offline key: Widevine license does not permit storage!");
					return false;
				}
			}

			if (this.keyLoader instanceof UuidListProvider) {
				long durationUs = ((UuidListProvider) this.keyLoader).getDurationUs();
				if (durationUs > 0L) {
					long currentTimeMillis = System.currentTimeMillis();
					long elapsedRealtime = SystemClock.elapsedRealtime();
					long serverToLocalOffset = currentTimeMillis - durationUs;
					SubtitleLog.info("DrmSessionManager", "serverToLocalOffset: " + serverToLocalOffset);
					Map<String, String> status = this.queryKeyStatus();
					String seconds = status.get("LicenseDurationRemaining");
					if (seconds != null) {
						try {
							long licenseDuration = Long.parseLong(seconds);
							// A zero duration on a playable offline license is widened to
							// Long.MAX_VALUE before the expiration time is computed.
							licenseDuration = clampLicenseDuration(licenseDuration, status);
							// guard against overflow when converting the duration to milliseconds
							long expirationTime = licenseDuration < durationUs + 9223372036854775L ? durationUs + licenseDuration * 1000L : Long.MAX_VALUE;

							DrmKeyStorage drmKeyStorage = new DrmKeyStorage(keySetId, serverToLocalOffset, expirationTime, currentTimeMillis, elapsedRealtime);
							SubtitleLog.debug("DrmSessionManager", "Storing key set ID for " + this.drmConfiguration.offlineId);
							PlayerSDK.cacheStore.storeLicense(this.drmConfiguration.offlineId, drmKeyStorage);
						} catch (NumberFormatException ex) {
							SubtitleLog.error("DrmSessionManager", "Could not parse LicenseDurationRemaining, " + ex);
						}
					}
				}
			}

			// Print out the key status of the stored license
			Map<String, String> status = queryKeyStatus();
			// Key status is read through queryKeyStatus, so it reflects sessionId.
			Iterator<Map.Entry<String, String>> it = status.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				SubtitleLog.info("DrmSessionManager", "License Key Status for stored License: " + e.getKey() + " -> " + e.getValue());
			}

			return true;
		}
	}

	/**
	 * Widens only a zero duration on an offline license that may play. With LicenseType "Offline"
	 * and PlayAllowed "true", 0 becomes Long.MAX_VALUE; with PlayAllowed "false", or any nonzero
	 * input such as 3600, the value is unchanged.
	 */
	static long clampLicenseDuration(long seconds, Map<String, String> status) {
		if (seconds == 0L && "Offline".equals(status.get("LicenseType"))) {
			String playAllowed = status.get("PlayAllowed");
			if (playAllowed != null && Boolean.parseBoolean(playAllowed)) {
				SubtitleLog.error("DrmSessionManager", "Updated license duration remaining to " + Long.MAX_VALUE);
				seconds = 9223372036854775807L;
			}
		}

		return seconds;
	}

	/**
	 * Throws IllegalStateException when no session has set sessionId yet.
	 */
	Map<String, String> queryKeyStatus() {
		if (this.sessionId == null) {
			throw new IllegalStateException();
		} else {
			return this.mediaDrm.queryKeyStatus(this.sessionId);
		}
	}

	/**
	 * NotProvisionedException parks the session in state 2 until provisioning finishes; any other
	 * exception moves it to state 1 and records the manager-wide error.
	 */
	void handleSessionError(Exception ex, DrmSession session) {
		if (ex instanceof NotProvisionedException) {
			session.setState(2);
			this.requestProvisioning();
		} else {
			session.setState(1);
			this.setError(ex);
		}

	}

	/**
	 * A single error is kept for the whole manager, and every DrmSession's getError returns it, so
	 * one failure is visible on all sessions.
	 */
	void setError(Exception ex) {
		synchronized (this) {
			this.lastError = new DrmSession2.SessionFailure(ex);
		}
	}

	/**
	 * Replaces the DRM configuration.
	 * 
	 * @param value the new configuration to be applied
	 */
	final void setConfiguration(DrmConfig value) {
		this.drmConfiguration = value;
		// If our Keys-Loader is interested in the DRM configuration than we
		// have to notify it!
		if (this.keyLoader instanceof DrmConfigListener) {
			((DrmConfigListener) this.keyLoader).onDrmConfig(value);
		}
	}

	/** The scheme data of the given DRM system in the init data, or null. */
	static DrmInitData.SchemeData schemeDataFor(DrmInitData drmInitData, UUID uuid) {
		// Returns the first entry in index order whose matches accepts the UUID.
		for (int i = 0; i < drmInitData.schemeDataCount; i++) {
			if (drmInitData.get(i).matches(uuid)) {
				return drmInitData.get(i);
			}
		}
		return null;
	}

	/**
	 * Two uppercase hex digits per byte; negative bytes format unsigned, so bytes 0x0A and 0xFF
	 * give "0AFF", and null gives "null".
	 */
	static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return "null";
		}

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			builder.append(String.format("%02X", Byte.valueOf(bytes[i])));
		}
		return builder.toString();
	}

	private DrmSession createSession(SessionInfo info) {
		// sessions with a renewal threshold are renewed before their license expires
		if (this.drmConfiguration != null && this.drmConfiguration.renewalThresholdMs != -9223372036854775807L) {
			// Whether a session renews is fixed at creation from the configuration current at that
			// moment.
			return new RenewableSession(info);
		}
		return new DrmSession(info);
	}

	private ErrorSession createErrorSession(Exception ex) {
		return new ErrorSession(ex);
	}

	/**
	 * Handles MediaDrm event codes posted by MediaDrmListener on the acquiring looper.
	 */
	final class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			// Ignore pending events while no session is acquired
			if (DrmSessionManager.this.openCount == 0) {
				// Events arriving while no session is acquired, such as after release, are
				// dropped.
				return;
			}
			switch (msg.what) {
			case 1: // provisioning required
				DrmSessionManager.this.requestProvisioning();
				break;
			case 2: // keys required
				DrmSessionManager.this.renewExpiredLicenses();
				break;
			case 3: // keys expired
				DrmSessionManager.this.setError(new KeysExpiredException());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Runs on the acquiring looper and applies results coming from the provisioning callback and
	 * the background RequestHandler.
	 */
	final class ResponseHandler extends Handler {
		public ResponseHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: { // provisioning response
				Object response = msg.obj;
				// A null provisioning result goes straight to renewing; byte arrays are provided
				// to MediaDrm first, and a DeniedByServerException then only records the error.
				if (response == null) {
					DrmSessionManager.this.renewExpiredLicenses();
				} else if (response instanceof Exception) {
					DrmSessionManager.this.setError((Exception) response);
				} else {
					try {
						DrmSessionManager.this.mediaDrm.provideProvisionResponse((byte[]) response);
						DrmSessionManager.this.renewExpiredLicenses();
					} catch (DeniedByServerException ex) {
						DrmSessionManager.this.setError(ex);
					}
				}
				break;
			}
			case 1: { // key response
				DrmSessionManager.KeyRequest request = (DrmSessionManager.KeyRequest) msg.obj;
				// After release() nulls mediaDrm, late responses are ignored.
				if (DrmSessionManager.this.mediaDrm == null) {
					return;
				}

				if (request.response instanceof Exception) {
					DrmSessionManager.this.handleSessionError((Exception) request.response, request.session);
					return;
				}

				try {
					SubtitleLog.debug("DrmSessionManager", "Received Key-Response for session " + DrmSessionManager.toHexString(request.session.state.sessionId));
					// The response goes into the requesting session's own ID, which may be an
					// additional session rather than sessionId.
					byte[] keySetId = DrmSessionManager.this.mediaDrm.provideKeyResponse(request.session.state.sessionId, (byte[]) request.response);
					if (DrmSessionManager.this.isOfflineSupported()) {
						// Store license
						SubtitleLog.info("DrmSessionManager", "Offline storage requested. Trying to store license.");
						// A failed store is only logged; the keys stay loaded for playback.
						if (!DrmSessionManager.this.storeOfflineKey(keySetId)) {
							SubtitleLog.warn("DrmSessionManager", "Failed to store license");
						}
					}

					// State 4 is set before the stale handling; for a RenewableSession this also
					// reads the new license duration.
					request.session.setState(4);
					if (request.session.state.stale) {
						// getAndSet consumes the prefetch flag, so only the first response sees it
						// as a prefetch.
						boolean prefetch = request.session.state.prefetch.getAndSet(false);
						// A response that was not prefetched closes the previous secondary session
						if (!prefetch && DrmSessionManager.this.secondarySessionId != null) {
							for (DrmSession existingSession : DrmSessionManager.this.sessions.values()) {
								if (Arrays.equals(existingSession.state.sessionId, DrmSessionManager.this.secondarySessionId)) {
									existingSession.setState(0);
									DrmSessionManager.this.closeSession(DrmSessionManager.this.secondarySessionId, false);
									break;
								}
							}
						}

						// We have to replace the existing secondarySessionId with the new one
						DrmSessionManager.this.secondarySessionId = request.session.state.sessionId;
						// A prefetched response becomes secondary but does not become the active
						// sessionId.
						if (!prefetch) {
							DrmSessionManager.this.sessionId = DrmSessionManager.this.secondarySessionId;
						}
					}

					// Status is read from sessionId, which may differ from the session that just
					// got keys.
					Map<String, String> status = DrmSessionManager.this.queryKeyStatus();
					Iterator<Map.Entry<String, String>> it = status.entrySet().iterator();

					while (it.hasNext()) {
						Map.Entry<String, String> e = it.next();
						SubtitleLog.info("DrmSessionManager", "License Key Status: " + e.getKey() + " -> " + e.getValue());
					}

					PlayerContext dispatcher = DrmSessionManager.this.dispatcher;
					EventManager output = dispatcher.getEventManager();
					output.onLicenseLoaded();
				} catch (Exception ex) {
					DrmSessionManager.this.handleSessionError(ex, request.session);
				}
				break;
			}
			// Closes the posted session's ID synchronously only if it is still marked stale and
			// MediaDrm has not been released.
			case 2: { // close a stale session
				SessionInfo adapter = (SessionInfo) msg.obj;
				if (DrmSessionManager.this.mediaDrm != null && adapter.sessionId != null) {
					if (adapter.stale) {
						SubtitleLog.debug("DrmSessionManager", "Closing stale DRM session");
						DrmSessionManager.this.closeSession(adapter.sessionId, true);
					}
				}
				break;
			}
			default:
				break;
			}
		}

	}

	/**
	 * Runs on the "DrmRequestHandler" thread so the blocking license call stays off the looper.
	 */
	final class RequestHandler extends Handler {
		public RequestHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			if (DrmSessionManager.this.keyLoader == null) {
				return;
			}

			DrmSessionManager.KeyRequest request = (DrmSessionManager.KeyRequest) msg.obj;
			DrmInitData.SchemeData drmSchemeData = request.session.state.initData;

			// When another live, non-renewal session's key list already covers this request's key
			// ID, no request is sent: that session's info is posted as message 2 and the
			// requesting session gets no response.
			for (DrmSession session : DrmSessionManager.this.sessions.values()) {
				if (!session.renewalAllowed && session.state.state != 0 && session.state.state != 1 && session.state.matchesInitData(drmSchemeData)) {
					DrmSessionManager.this.eventHandler.obtainMessage(2, session.state).sendToTarget();
					return;
				}
			}

			Object response;
			try {
				// Any message other than 1 becomes a RuntimeException response.
				if (msg.what != 1) {
					throw new RuntimeException();
				}
				response = DrmSessionManager.this.keyLoader.executeLicenseRequest(request.request);
			} catch (Exception ex) {
				response = ex;
			}

			// Results are posted back only while the looper's thread is alive.
			if (DrmSessionManager.this.looper.getThread().isAlive()) {
				request.response = response;
				if (DrmSessionManager.this.keyLoader instanceof UuidListProvider) {
					// The loader's supported key IDs become the session's key list, which later
					// reuse and duplicate checks match against.
					request.session.state.keyIds = ((UuidListProvider) DrmSessionManager.this.keyLoader).getSupportedUuids();
				}

				DrmSessionManager.this.eventHandler.obtainMessage(msg.what, request).sendToTarget();
			}
		}
	}

	/**
	 * Bridges platform MediaDrm callbacks into this manager.
	 */
	final class MediaDrmListener implements MediaDrm.OnEventListener {
		private MediaDrmListener() {
		}

		@Override
		public final void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
			// Key expiry is handled immediately on the callback thread: each session with the
			// matching ID gets onKeysExpired, which plain sessions turn into lastError and
			// renewable ones only log.
			if (event == 3) { // keys expired
				for (DrmSession session : DrmSessionManager.this.sessions.values()) {
					if (Arrays.equals(sessionId, session.state.sessionId)) {
						session.onKeysExpired();
					}
				}
			} else if (DrmSessionManager.this.looper != null && DrmSessionManager.this.provisionHandler != null && DrmSessionManager.this.looper.getThread().isAlive()) {
				// Other events, including provisioning and key-required, reach EventHandler only
				// while its looper thread is alive; otherwise they are logged.
				DrmSessionManager.this.provisionHandler.sendEmptyMessage(event);
			} else if (event == 1) {
				SubtitleLog.info("DrmSessionManager", "Ignoring EVENT_PROVISION_REQUIRED event in MediaDrmEventListener");
			} else {
				SubtitleLog.error("DrmSessionManager", "Unexpected event in MediaDrmEventListener: " + event);
			}

		}
	}

	/**
	 * Mutable per-session state, shared by a DrmSession with the manager's map and handlers. New
	 * instances start in state 2.
	 */
	final class SessionInfo {
		byte[] sessionId;
		final DrmInitData.SchemeData initData;
		// 0 released, 1 error, 2 opening, 3 opened, 4 keys loaded
		int state;
		/**
		 * True for sessions opened next to a primary; the key response then makes them secondary,
		 * and promotion to primary clears it.
		 */
		boolean stale;
		/**
		 * Atomic because another acquire and ResponseHandler can both change it.
		 */
		final AtomicBoolean prefetch;
		/**
		 * Set by RequestHandler after each license request; null until the first request
		 * completes.
		 */
		List<UUID> keyIds;

		SessionInfo(DrmInitData.SchemeData initData, boolean prefetch) {
			this.initData = initData;
			this.state = 2;
			this.prefetch = new AtomicBoolean(prefetch);
		}

		/**
		 * False when either the key ID or the key list is null.
		 */
		public final boolean supportsKeyId(UUID uuid) {
			if (uuid != null && this.keyIds != null) {
				for (UUID cur : this.keyIds) {
					if (uuid.equals(cur)) {
						return true;
					}
				}
			}

			return false;
		}

		public final boolean supportsInitData(DrmInitData initData) {
			return this.matchesInitData(schemeDataFor(initData, DrmSessionManager.this.uuid));
		}

		/**
		 * Rebuilds a PSSH box around the scheme data and reads its key ID with the scheme's own
		 * parser; for a UUID that is neither scheme the key ID stays null and the result is false.
		 */
		public final boolean matchesInitData(DrmInitData.SchemeData initData) {
			if (initData == null || this.keyIds == null) {
				return false;
			}

			UUID kidUuid = null;
			if (DrmSessionManager.this.uuid.equals(Constants.WIDEVINE_UUID)) {
				byte[] pssh = DrmUtils.buildPssh(Constants.WIDEVINE_UUID, initData.data);
				if (pssh != null) {
					kidUuid = DrmUtils.getWidevineKeyId(pssh);
				}
			} else if (DrmSessionManager.this.uuid.equals(Constants.PLAYREADY_UUID)) {
				byte[] pssh = DrmUtils.buildPssh(Constants.PLAYREADY_UUID, initData.data);
				if (pssh != null) {
					kidUuid = DrmUtils.extractKeyId(pssh);
				}
			}

			return this.supportsKeyId(kidUuid);
		}
	}

	/**
	 * Session handed to renderers. keySession is created by openSession; renewalAllowed, set only
	 * on renewal sessions, exempts them from RequestHandler's duplicate check; renewing skips the
	 * offline restore.
	 */
	class DrmSession extends DrmSession2<FrameworkMediaCrypto> {
		final SessionInfo state;
		SessionCallback callback;
		FrameworkMediaCrypto keySession;
		boolean renewalAllowed;
		boolean renewing;

		@Override
		public ExoMediaCrypto getMediaCrypto() {
			return this.getSession();
		}

		DrmSession(SessionInfo state) {
			this(state, null);
		}

		DrmSession(SessionInfo state, SessionCallback callback) {
			this.state = state;
			this.callback = callback;
		}

		/**
		 * The callback fires only on an actual change; renewal sessions use it to report back to
		 * their RenewableSession.
		 */
		void setState(int state) {
			if (this.state.state != state) {
				this.state.state = state;
				if (this.callback != null)
					this.callback.onStateChanged(state);
			}
		}

		void onKeysExpired() {
			DrmSessionManager.this.setError(new KeysExpiredException());
		}

		@Override
		public int getState() {
			return state.state;
		}

		/**
		 * The bytes are read as a key ID; if any session in the manager has loaded keys covering
		 * it, the result is 4 whatever this session's own state is.
		 */
		@Override
		public int getState(byte[] initData) {
			if (initData != null) {
				UUID keyId = DrmUtils.uuidFromBytes(initData);
				for (DrmSession session : DrmSessionManager.this.sessions.values()) {
					if (session.state.state == 4 && session.state.supportsKeyId(keyId))
						return 4;
				}
			}

			return getState();
		}

		@Override
		public final DrmSession2.SessionFailure getError() {
			return DrmSessionManager.this.getLastError();
		}

		public FrameworkMediaCrypto getSession() {
			return this.keySession;
		}

		/**
		 * Returns remaining seconds: the smaller of license and playback duration when both are
		 * present, otherwise whichever is present, else the unset sentinel. License 3600 and
		 * playback 600 give 600.
		 */
		final long getLicenseDuration() {
			Map<String, String> status = DrmSessionManager.this.mediaDrm.queryKeyStatus(this.state.sessionId);

			long licenseDuration = -9223372036854775807L;
			String seconds = status.get("LicenseDurationRemaining");
			if (seconds != null) {
				try {
					licenseDuration = Long.parseLong(seconds);
				} catch (NumberFormatException e) {
					SubtitleLog.error(TAG, "Could not parse LicenseDurationRemaining, " + e);
				}
			}

			// Clamping applies only to the license duration, so a widened offline license still
			// gives way to a finite playback duration.
			licenseDuration = DrmSessionManager.clampLicenseDuration(licenseDuration, status);
			long playbackDuration = -9223372036854775807L;
			seconds = status.get("PlaybackDurationRemaining");
			if (seconds != null) {
				try {
					playbackDuration = Long.parseLong(seconds);
				} catch (NumberFormatException e) {
					SubtitleLog.error(TAG, "Could not parse PlaybackDurationRemaining, " + e);
				}
			}

			if (licenseDuration != -9223372036854775807L && playbackDuration != -9223372036854775807L) {
				return Math.min(licenseDuration, playbackDuration);
			} else if (licenseDuration != -9223372036854775807L) {
				return licenseDuration;
			} else {
				return playbackDuration != -9223372036854775807L ? playbackDuration : -9223372036854775807L;
			}
		}
	}

	/**
	 * Used when a renewal threshold is set: before the license runs out it opens a second session
	 * for the same init data, switches to it once its keys load and tells listeners. With 600 s
	 * remaining and a 60000 ms threshold, renewal starts once 540000 ms have passed since the last
	 * check.
	 */
	final class RenewableSession extends DrmSession {
		private long durationMs;
		private long lastCheckTime;
		private DrmSession pendingRenewal;
		private DrmSession renewedSession;

		@Override
		public final ExoMediaCrypto getMediaCrypto() {
			return this.getSession();
		}

		RenewableSession(SessionInfo state) {
			super(state);
			this.durationMs = -9223372036854775807L;
			this.lastCheckTime = -9223372036854775807L;
		}

		/**
		 * Acts only when the pending renewal has keys: any earlier renewed session is closed
		 * synchronously, the pending one takes its place, and listeners are told.
		 */
		private void renewIfNeeded() {
			if (this.pendingRenewal != null && this.pendingRenewal.state.state == 4) {
				if (renewedSession != null) {
					closeSession(this.renewedSession.state.sessionId, true);
					this.renewedSession = null;
				}

				this.renewedSession = this.pendingRenewal;
				this.pendingRenewal = null;
				try {
					for (Iterator<?> it = listeners.iterator(); it.hasNext();) {
						DrmSession2.Listener listener = (DrmSession2.Listener) it.next();
						listener.onSessionRenewed();
					}
				} catch (DrmSession2.SessionFailure failure) {
					synchronized (DrmSessionManager.this) {
						DrmSessionManager.this.lastError = failure;
					}
				}
			}
		}

		@Override
		final synchronized void setState(int state) {
			super.setState(state);
			this.onSessionStateChanged(state);
		}

		@Override
		final synchronized void onKeysExpired() {
			SubtitleLog.debug(TAG, "Ignoring EVENT_KEY_EXPIRED sessionId = " + toHexString(state.sessionId));
		}

		@Override
		public final FrameworkMediaCrypto getSession() {
			// After a renewal, callers get the renewed session's crypto instead of the original
			// one.
			return this.renewedSession != null ? this.renewedSession.getSession() : this.keySession;
		}

		@Override
		public final synchronized int getState() {
			return this.selectSession();
		}

		@Override
		public final synchronized int getState(byte[] initData) {
			// Renewal starts only from this init-data state query, and only while no renewal is
			// pending.
			if (pendingRenewal == null) {
				boolean licenseRenewalRequired = this.durationMs != -9223372036854775807L && (SystemClock.elapsedRealtime() - this.lastCheckTime >= this.durationMs - drmConfiguration.renewalThresholdMs);
				if (licenseRenewalRequired) {
					final SessionCallback sessionCallback = new SessionCallback() {

						@Override
						public final void onStateChanged(int state) {
							RenewableSession.this.onSessionStateChanged(state);
						}
					};
					SubtitleLog.debug("DrmSessionManager", "Start session renewal");
					// The renewal reuses this session's init data without prefetch, and its state
					// changes come back through the callback.
					this.pendingRenewal = new DrmSession(new SessionInfo(this.state.initData, false), sessionCallback);
					this.pendingRenewal.renewing = true;
					this.pendingRenewal.renewalAllowed = true;

					// The configuration is refreshed from the provider before the renewal session
					// opens, so its request uses current settings.
					if (dispatcher != null) {
						DrmConfigProvider provider = dispatcher.drmConfigurationProvider;
						if (provider != null) {
							DrmConfig cfg = provider.getDrmConfig();
							if (cfg != null) {
								DrmSessionManager.this.setConfiguration(cfg);
							}
						}
					}

					try {
						DrmSession session = this.pendingRenewal;
						FrameworkMediaCrypto old = this.getSession();
						if (old != null) {
							MediaCrypto mediaCrypto = old.getMediaCrypto();
							FrameworkMediaCrypto session2 = session.getSession();
							if (session2 != null) {
								session2.takeOver(mediaCrypto);
							}
							// The old crypto is detached before the renewal session opens.
							old.detach();
						}
					} catch (MediaCryptoException ex) {
						setError(ex);
					}
					// false makes a NotProvisionedException fail the renewal instead of starting
					// provisioning.
					openSession(false, this.pendingRenewal);
				}
			}
			return selectSession();
		}

		/**
		 * On state 4 the remaining duration comes from the pending renewal if there is one,
		 * otherwise from this session.
		 */
		void onSessionStateChanged(int newState) {
			if (newState == 4) {
				// read remaining duration
				long keyDuration = pendingRenewal == null ? getLicenseDuration() : pendingRenewal.getLicenseDuration();
				// Seconds become milliseconds, so 3600 gives 3600000; the unset sentinel stays
				// unset and then no renewal is ever started.
				this.durationMs = keyDuration != -9223372036854775807L ? TimeUnit.SECONDS.toMillis(keyDuration) : -9223372036854775807L;
				this.lastCheckTime = SystemClock.elapsedRealtime();
				SubtitleLog.debug("DrmSessionManager", "Setup initial remaining duration of session with id " + toHexString(pendingRenewal != null ? pendingRenewal.state.sessionId : state.sessionId) + " to : " + durationMs + " ms");
				this.renewIfNeeded();
			}
		}

		private int selectSession() {
			// Within 5 ms of the old license's end, callers see the not-yet-loaded renewal's state
			// instead of the expiring one.
			if (this.pendingRenewal != null && SystemClock.elapsedRealtime() - this.lastCheckTime >= this.durationMs - 5L)
				return this.pendingRenewal.getState();

			if (this.renewedSession != null)
				return this.renewedSession.getState();

			return super.getState();
		}

		@Override
		public final ExoMediaCrypto getCodecMediaCrypto() {
			if (Build.VERSION.SDK_INT < 23) {
				return this.renewedSession == null ? this.keySession : this.renewedSession.getSession();
			} else
				return keySession;
		}
	}

	/**
	 * Carries a license request from the acquiring thread to RequestHandler, and its response
	 * (bytes or an exception) back to ResponseHandler.
	 */
	static final class KeyRequest {
		final DrmRequest2.LicenseRequest request;
		final DrmSession session;
		Object response;
		final HashMap<String, String> options;
		final int mode;

		private KeyRequest(DrmRequest2.LicenseRequest request, DrmSession session, HashMap<String, String> options, int mode) {
			this.request = request;
			this.session = session;
			this.options = options;
			this.mode = mode;
		}

		/**
		 * Builds the platform request for the session's own ID and its single scheme data;
		 * NotProvisionedException propagates to sendKeyRequest.
		 */
		static DrmSessionManager.KeyRequest createKeyRequest(unnamed.DrmSession drm, DrmSession session, int mode, HashMap<String, String> options) throws NotProvisionedException {
			List<DrmInitData.SchemeData> list = new ArrayList<DrmInitData.SchemeData>();
			list.add(session.state.initData);
			DrmRequest2.LicenseRequest keyRequest = drm.getKeyRequest(session.state.sessionId, list, mode, options);
			return new DrmSessionManager.KeyRequest(keyRequest, session, options, mode);
		}
	}

	/**
	 * Lets a renewal session report its state changes to the RenewableSession that created it.
	 */
	interface SessionCallback {

		void onStateChanged(int state);
	}

	/**
	 * Returned when acquiring fails; its state is always 1 and it has no crypto. It is never put
	 * into the map, so it is never reused or closed.
	 */
	final class ErrorSession extends DrmSession2<FrameworkMediaCrypto> {
		final DrmSession2.SessionFailure error;

		@Override
		public final ExoMediaCrypto getMediaCrypto() {
			return null;
		}

		ErrorSession(Exception ex) {
			this.error = new DrmSession2.SessionFailure(ex);
		}

		@Override
		public final DrmSession2.SessionFailure getError() {
			return this.error;
		}

		@Override
		public final int getState(byte[] initData) {
			return 1;
		}

		@Override
		public final int getState() {
			return 1;
		}
	}
}
