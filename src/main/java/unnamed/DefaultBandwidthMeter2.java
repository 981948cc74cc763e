/*
 * Measures download bandwidth for one kind of load by pairing load lifecycle events with
 * byte-level transfer callbacks. onStart registers transferListener with the PlayerContext. That
 * listener creates a TransferState when a matching load starts and drops it when the load ends,
 * and onStop unregisters the listener and clears the map. Network transfer callbacks look up the
 * state by URI, position and length and collect bytes. Once enough time or bytes build up, they
 * push a sample into the superclass, queue an event to the registered BandwidthMeter listeners and
 * report cumulative progress to an optional BandwidthSampleListener. Transfers with no state in
 * the map, and non-network transfers, are ignored.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;

import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public final class DefaultBandwidthMeter2 extends DefaultBandwidthMeter implements TrackStateListener, BandwidthMeter, TransferListener {
	private final BandwidthSampleListener bitrateListener;
	private final PlayerContext eventDispatcher;
	/**
	 * Separate from anything in the superclass. addEventListener and removeEventListener only
	 * touch this set.
	 */
	private final ListenerSet<BandwidthMeter.EventListener> listeners;
	/**
	 * Together with minTimeForSampleMs this sets when a sample is emitted: either limit alone is
	 * enough.
	 */
	private final int minBytesForSample;
	private final int minTimeForSampleMs;
	final Clock clock;
	/**
	 * Each key maps to itself, so a lookup with a fresh key built from a DataSpec returns the live
	 * state created at load start. Only uri, position and length decide a match.
	 */
	final Map<TransferState, TransferState> transferStates = new HashMap();
	long totalTransferTimeMs;
	/**
	 * Only loads with loadType 0 and sourceType 1 get a state, at load start. Load completion,
	 * cancel and error drop the matching state.
	 */
	private DataLoadListener transferListener = new NoOpTransferListener() {
		@Override
		public final void onLoadStarted(final DataSpec dataSpec, final int sourceType, final int loadType) {
			if (loadType == 0 && sourceType == 1) {
				TransferState state = new TransferState(dataSpec, sourceType, loadType);
				// Reset again in onTransferStart, so durations count from whichever of the two
				// events came last.
				state.startTimeMs = DefaultBandwidthMeter2.this.clock.elapsedRealtime();
				state.lastSampleTimeMs = state.startTimeMs;
				DefaultBandwidthMeter2.this.transferStates.put(state, state);
			}

		}

		@Override
		public final void onLoadCompleted(final DataSpec dataSpec, final int sourceType, final int loadType) {
			// Because the key ignores the two type arguments, a completed load with the same URI,
			// position and length removes the state whatever its types are.
			DefaultBandwidthMeter2.this.transferStates.remove(new TransferState(dataSpec, sourceType, loadType));
		}

		@Override
		public final void onLoadCanceled(final DataSpec dataSpec, final int sourceType, final int loadType) {
			DefaultBandwidthMeter2.this.transferStates.remove(new TransferState(dataSpec, sourceType, loadType));
		}

		@Override
		public final void onLoadError(final DataSpec dataSpec, final int sourceType, final int loadType) {
			DefaultBandwidthMeter2.this.transferStates.remove(new TransferState(dataSpec, sourceType, loadType));
		}
	};

	/**
	 * The byte parameter is not read. This constructor only forwards to the private one.
	 */
	DefaultBandwidthMeter2(final Configuration2 configuration, final int minBytesForSample, final int minTimeForSampleMs, final BandwidthSampleListener p_bitrateListener, final PlayerContext p_eventDispatcher, final byte b) {
		this(configuration, minBytesForSample, minTimeForSampleMs, p_bitrateListener, p_eventDispatcher);
	}

	private DefaultBandwidthMeter2(final Configuration2 configuration, final int minBytesForSample, final int minTimeForSampleMs, final BandwidthSampleListener p_bitrateListener, final PlayerContext p_eventDispatcher) {
		super(configuration);
		this.bitrateListener = p_bitrateListener;
		this.eventDispatcher = p_eventDispatcher;
		this.listeners = new ListenerSet<BandwidthMeter.EventListener>();
		this.minBytesForSample = minBytesForSample;
		this.minTimeForSampleMs = minTimeForSampleMs;
		this.clock = Clock.DEFAULT;
	}

	@Override
	public final void onStart() {
		// With a null PlayerContext, no state is ever created, so the transfer callbacks never
		// find one and no samples are produced.
		if(eventDispatcher!=null) {
			eventDispatcher.addTransferListener(transferListener);
		}
	}

	@Override
	public final void onStop() {
		if(eventDispatcher!=null) {
			eventDispatcher.removeTransferListener(transferListener);
			transferStates.clear();
		}
	}

	@Override
	public final synchronized long getBitrateEstimate() {
		return super.getEstimateBps();
	}

	@Override
	public final void addEventListener(final Handler eventHandler, final BandwidthMeter.EventListener eventListener) {
		this.listeners.add(eventHandler, eventListener);
	}

	@Override
	public final void removeEventListener(final BandwidthMeter.EventListener eventListener) {
		this.listeners.remove(eventListener);
	}

	@Override
	public final void onTransferInitializing(final DataSource source, final DataSpec dataSpec, final boolean isNetwork) {
	}

	@Override
	public final synchronized void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
		if (isNetwork) {
			TransferState state = (TransferState)this.transferStates.get(new TransferState(dataSpec));
			if (state != null) {
				// Restarting the clock when the transfer opens leaves out any time that passed
				// between load start and this callback.
				state.startTimeMs = this.clock.elapsedRealtime();
				state.lastSampleTimeMs = state.startTimeMs;
			}

		}
	}

	@Override
	public final synchronized void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
		if (isNetwork) {
			TransferState state = (TransferState)this.transferStates.get(new TransferState(dataSpec));
			if (state != null) {
				state.bytesTransferred += (long)bytesTransferred;
				state.bytesSinceLastSample += (long)bytesTransferred;
				long nowMs = this.clock.elapsedRealtime();
				long elapsedSinceLastSample = nowMs - state.lastSampleTimeMs;
				// Example with minTimeForSampleMs 500 and minBytesForSample 262144. 100000 bytes
				// at 200 ms emit nothing. Another 200000 bytes at 350 ms bring
				// bytesSinceLastSample to 300000, so a 350 ms, 300000-byte sample is emitted and
				// the counters restart at 350 ms.
				if (elapsedSinceLastSample >= (long)this.minTimeForSampleMs || state.bytesSinceLastSample >= (long)this.minBytesForSample) {
					this.notifyBandwidthSample(elapsedSinceLastSample, state.bytesSinceLastSample, false);
					state.bytesSinceLastSample = 0L;
					state.lastSampleTimeMs = nowMs;
					if (this.bitrateListener != null) {
						long elapsedSinceStart = nowMs - state.startTimeMs;
						// Reports time since startTimeMs, total bytes so far and the DataSpec
						// length, not the per-sample values sent to the superclass.
						this.bitrateListener.onBandwidthSample(elapsedSinceStart, state.bytesTransferred, state.length);
					}
				}

			}
		}
	}

	@Override
	public final synchronized void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean networkLoad) {
		if (networkLoad) {
			TransferState state = (TransferState)this.transferStates.get(new TransferState(dataSpec));
			if (state != null) {
				long nowMs = this.clock.elapsedRealtime();
				long elapsedSinceLastSample = nowMs - state.lastSampleTimeMs;
				// Flushes bytes left since the last sample, but only when some time has passed and
				// some bytes remain.
				if (elapsedSinceLastSample > 0L && state.bytesSinceLastSample > 0L) {
					this.notifyBandwidthSample(elapsedSinceLastSample, state.bytesSinceLastSample, false);
				}

				// Overwritten per transfer, so it holds the duration of the last finished
				// transfer. The state stays in the map until the load completes, is canceled, fails or
				// onStop.
				this.totalTransferTimeMs = nowMs - state.startTimeMs;
			}
		}
	}

	/**
	 * The boolean parameter is not read. push takes bytes before elapsed time, the reverse of this
	 * method's order.
	 */
	private void notifyBandwidthSample(long elapsedMs, long bytes, boolean unusedFlag) {
		super.push(bytes, elapsedMs, false);
		this.notifyListeners(elapsedMs, bytes);
	}

	private void notifyListeners(final long elapsedMs, final long bytes) {
		// Read after push, so each event carries an estimate that already includes this sample.
		// elapsedMs is narrowed to int to fit the EventListener signature.
		final long bitrate = super.getEstimateBps();
		this.listeners.queueEvent(new ListenerSet.ListenerInvocation() {
			@Override
			public final void sendTo(final Object listener) {
				((BandwidthMeter.EventListener)listener).onBandwidthSample((int)elapsedMs, bytes, bitrate);
			}
		});
	}

	@Override
	public final TransferListener getTransferListener() {
		return this;
	}

	interface BandwidthSampleListener {
		void onBandwidthSample(long elapsedMs, long bytes, long length);
	}

	static final class TransferState {
		private final Uri uri;
		private final long position;
		final long length;
		long startTimeMs;
		long lastSampleTimeMs;
		long bytesTransferred;
		long bytesSinceLastSample;
		private final int sourceId;
		private final int sourceType;

		/**
		 * Lookup-key form. Both type fields are -1, which does not matter because equality ignores
		 * them.
		 */
		TransferState(DataSpec dataSpec) {
			this.uri = dataSpec.uri;
			this.position = dataSpec.position;
			this.length = dataSpec.length;
			this.sourceId = -1;
			this.sourceType = -1;
		}

		TransferState(DataSpec dataSpec, int sourceId, int sourceType) {
			this.uri = dataSpec.uri;
			this.position = dataSpec.position;
			this.length = dataSpec.length;
			this.sourceId = sourceId;
			this.sourceType = sourceType;
		}

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (obj != null && this.getClass() == obj.getClass()) {
				DefaultBandwidthMeter2.TransferState other = (DefaultBandwidthMeter2.TransferState)obj;
				return this.position == other.position && this.length == other.length && this.uri.equals(other.uri);
			} else {
				return false;
			}
		}

		/**
		 * Uses the same three fields as equals. Casting the longs to int keeps only their low 32
		 * bits, which still gives equal states equal hashes.
		 */
		public int hashCode() {
			int result = 17;
			result = 31 * result + this.uri.hashCode();
			result = 31 * result + (int)this.position;
			result = 31 * result + (int)this.length;
			return result;
		}
	}

	public static final class Builder {
		int minBufferBytes = 3145728;
		int minBufferMs = 1500;
		int maxBufferMs = 2000;
		float bandwidthFraction = 0.5F;
		float bufferedTimeFraction = 0.4F;
		BandwidthSampleListener listener;
		PlayerContext clock;
		long minSampleBytes = 262144L;
		long minSampleTimeMs = 500000L;
		float weightScale = 1.0F;

		public Builder() {
		}
	}
}
