/*
 * Exposes a fixed BandwidthMeter and TransferListener whose work is done by a replaceable inner
 * meter held in player. setPlayer detaches the forwarding listener from the old meter and stops
 * it, clears the set of active sources, then starts the new meter and attaches the listener to it.
 * Samples from the current meter are then re-queued to this object's own listeners. Transfer
 * starts go to the inner meter's transfer listener, but byte and end events pass only for sources
 * whose start was seen since the last swap.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

public final class ForwardingPlayer implements BandwidthMeter, TransferListener {
	final ListenerSet<BandwidthMeter.EventListener> listeners;
	private final Handler handler;
	/**
	 * Sources whose onTransferStart reached the current meter. It is cleared on every swap, so a
	 * transfer begun under an earlier meter never sends bytes or an end event to the new one.
	 */
	private final Set<DataSource> activeSources;
	BandwidthMeter player;
	private final BandwidthMeter.EventListener forwardingListener = new BandwidthMeter.EventListener() {
		@Override
		public final void onBandwidthSample(final int p_elapsedMs, final long p_bytes, final long p_bitrate) {
			ForwardingPlayer.this.listeners.queueEvent(new ListenerSet.ListenerInvocation() {
				@Override
				public final void sendTo(Object listener) {
					((BandwidthMeter.EventListener)listener).onBandwidthSample(p_elapsedMs, p_bytes, p_bitrate);
				}
			});
		}
	};

	ForwardingPlayer(final Handler handler) {
		this.handler = handler;
		this.listeners = new ListenerSet<BandwidthMeter.EventListener>();
		this.activeSources = new HashSet();
	}

	@Override
	public final long getBitrateEstimate() {
		// Returns 0 while no inner meter is set.
		return this.player!=null?this.player.getBitrateEstimate():0L;
	}

	public final void setPlayer(final BandwidthMeter p_player) {
		if(this.player != null) {
			this.player.removeEventListener(this.forwardingListener);
			BandwidthMeter previousPlayer = this.player;
			if(previousPlayer instanceof TrackStateListener) {
				TrackStateListener previousListener = (TrackStateListener)previousPlayer;
				previousListener.onStop();
			}
		}

		// Cleared even when the new meter is null. With no meter, onTransferStart adds nothing, so
		// the set stays empty.
		this.activeSources.clear();
		this.player = p_player;
		if(p_player != null) {
			if(p_player instanceof TrackStateListener) {
				TrackStateListener newListener = (TrackStateListener)p_player;
				newListener.onStart();
			}
			// Attached after onStart, so the new meter has already registered its own hooks before
			// samples can be forwarded.
			this.player.addEventListener(this.handler, this.forwardingListener);
		}
	}

	@Override
	public final void addEventListener(final Handler handler, final BandwidthMeter.EventListener listener) {
		this.listeners.add(handler, listener);
	}

	@Override
	public final void removeEventListener(final BandwidthMeter.EventListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public final void onTransferInitializing(final DataSource source, final DataSpec dataSpec, final boolean isNetwork) {
	}

	@Override
	public final void onTransferStart(final DataSource source, final DataSpec dataSpec, final boolean isNetwork) {
		if(this.player != null) {
			this.player.getTransferListener().onTransferStart(source, dataSpec, isNetwork);
			this.activeSources.add(source);
		}
	}

	@Override
	public final void onBytesTransferred(final DataSource source, final DataSpec dataSpec, final boolean isNetwork, final int bytes) {
		if(this.activeSources.contains(source)) {
			if(this.player != null) {
				this.player.getTransferListener().onBytesTransferred(source, dataSpec, isNetwork, bytes);
			}

		}
	}

	@Override
	public final void onTransferEnd(final DataSource source, final DataSpec dataSpec, final boolean isNetwork) {
		if(this.activeSources.contains(source)) {
			if(this.player != null) {
				this.player.getTransferListener().onTransferEnd(source, dataSpec, isNetwork);
				this.activeSources.remove(source);
			}

		}
	}

	@Override
	public final TransferListener getTransferListener() {
		return this;
	}
}
