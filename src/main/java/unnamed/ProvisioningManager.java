package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Internal use only. Handles DRM provision requests in a safe manner for general requests. */
public final class ProvisioningManager {
	private static final Object lock = new Object();

	/**
	 * Callers that arrive while a request is running. They are told the outcome with a null
	 * argument and never receive the response.
	 */
	private static final List<ProvisionCallback> pendingCallbacks = new ArrayList<>();

	private static boolean provisioning;

	private static HandlerThread thread;
	private static ProvisioningHandler handler;

	public static boolean requestProvisioning(UUID uuid,
	                                          DrmSession drmSession,
	                                          DrmCallback drmCallback,
	                                          ProvisionCallback callback) {
		// Only one provisioning request runs at a time. Later callers are queued and get false
		// back.
		synchronized (lock) {
			if (provisioning) {
				pendingCallbacks.add(callback);
				// Currently a provisioning request is running.
				return false;
			} else {
				provisioning = true;
			}
		}
		// A new thread is started when none runs, because the handler stops its thread once a
		// message leaves no request running.
		if (handler == null) {
			thread = new HandlerThread("DrmProvisioningHandler");
			thread.start();
			handler = new ProvisioningHandler(thread.getLooper());
		}
		ProvisionRequest provisionRequest = new ProvisionRequest(uuid, drmSession.getProvisionRequest(),
				callback, drmCallback);
		Message message = handler.obtainMessage(0, provisionRequest);
		message.sendToTarget();
		return true;
	}

	static final class ProvisioningHandler extends Handler {
		ProvisioningHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			ProvisionRequest request = (ProvisionRequest) message.obj;
			try {
				byte[] response = request.drmCallback.executeProvisioning(request.provisionRequest);
				request.listener.onSuccess(response);
				// Queued callbacks run on the provisioning thread while the lock is held.
				synchronized (lock) {
					for (ProvisionCallback pendingCallback : pendingCallbacks) {
						pendingCallback.onSuccess(null);
					}
					pendingCallbacks.clear();
					provisioning = false;
				}
			} catch (Exception e) {
				request.listener.onError(e);
				synchronized (lock) {
					for (ProvisionCallback pendingCallback : pendingCallbacks) {
						pendingCallback.onError(null);
					}
					pendingCallbacks.clear();
					provisioning = false;
				}
			} finally {
				// quitSafely needs API 18 and lets already due messages finish before the thread
				// stops. A request that came in after the flag was cleared posts to this thread,
				// which then keeps running.
				synchronized (lock) {
					if (!provisioning) {
						if (Build.VERSION.SDK_INT < 18) {
							// quitSafely is only available from API 18
							thread.quit();
						} else {
							thread.quitSafely();
						}
						thread = null;
						handler = null;
					}
				}
			}
		}
	}

	static final class ProvisionRequest {
		private final UUID uuid;
		final DrmRequest2.ProvisionRequest provisionRequest;
		final ProvisionCallback listener;
		final DrmCallback drmCallback;

		private ProvisionRequest(UUID uuid,
		                         DrmRequest2.ProvisionRequest provisionRequest,
		                         ProvisionCallback listener,
		                         DrmCallback drmCallback) {
			this.uuid = uuid;
			this.provisionRequest = provisionRequest;
			this.listener = listener;
			this.drmCallback = drmCallback;
		}
	}

	public interface ProvisionCallback {
		void onSuccess(Object param);

		void onError(Exception exception);
	}
}
