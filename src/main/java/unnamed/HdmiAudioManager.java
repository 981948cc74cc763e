/*
 * Keeps the latest HDMI audio state in a single process-wide instance created on the first
 * getInstance call. The constructor builds an HdmiAudioMonitor on the application context. Unless
 * the monitor is already registered, it marks it registered, registers its content observer and a
 * receiver for the HDMI audio plug broadcast, and derives the initial state from the intent
 * registerReceiver returns. Later changes arrive through onHdmiAudioStateChanged.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.branovex.android.PlayerSDK;

public final class HdmiAudioManager implements HdmiAudioMonitor.HdmiAudioListener {
	public HdmiAudioState audioState;
	private HdmiAudioMonitor hdmiMonitor;
	private static HdmiAudioManager instance;
	/**
	 * The context matters only on the first call. Later calls return the existing instance
	 * whatever context they pass.
	 */
	public static HdmiAudioManager getInstance(final Context p_context) {
		if(HdmiAudioManager.instance == null) {
			HdmiAudioManager.instance = new HdmiAudioManager(p_context);
		}

		return HdmiAudioManager.instance;
	}

	private HdmiAudioManager(Context p_context) {
		// A null context falls back to the one held by PlayerSDK.
		p_context = p_context == null?PlayerSDK.getContext():p_context;
		this.hdmiMonitor = new HdmiAudioMonitor(p_context.getApplicationContext(), this);
		HdmiAudioState state;
		if(this.hdmiMonitor.registered) {
			state = Assertions.checkNotNull(this.hdmiMonitor.audioState);
		}
		else {
			this.hdmiMonitor.registered = true;
			if(this.hdmiMonitor.observer != null) {
				HdmiAudioMonitor.HdmiObserver observer = this.hdmiMonitor.observer;
				observer.resolver.registerContentObserver(observer.uri, false, observer);
			}
			Intent broadcastIntent = null;
			if(this.hdmiMonitor.receiver != null) {
				IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
				// registerReceiver returns the current sticky broadcast, or null if there is none.
				// Later broadcasts are delivered on the monitor's handler.
				broadcastIntent = this.hdmiMonitor.context.registerReceiver(this.hdmiMonitor.receiver, filter, null, this.hdmiMonitor.handler);
			}
			this.hdmiMonitor.audioState = HdmiAudioState.create(this.hdmiMonitor.context, broadcastIntent);
			state = this.hdmiMonitor.audioState;
		}
		this.audioState = state;
	}

	@Override
	public final void onHdmiAudioStateChanged(HdmiAudioState hdmiAudioState) {
		audioState = hdmiAudioState;
	}
}
