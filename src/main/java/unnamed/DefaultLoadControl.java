/*
 * Decides when the player should buffer more media and when playback may start. configure turns a
 * BufferConfiguration's millisecond settings into microsecond thresholds plus a byte target.
 * shouldStartLoading compares the buffered duration with the start or rebuffer threshold.
 * updateLoadingState applies a low/high watermark hysteresis, which can be held in fill mode while
 * the device charges. Each change of loading state adds or removes a priority-0 entry in the
 * shared PendingLoads, and reset removes it on stop or release so the entries stay balanced.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

import com.branovex.android.PlayerSDK;

import java.util.concurrent.TimeUnit;

final class DefaultLoadControl implements LoadControl {
    final DefaultAllocator allocator; private final PendingLoads pendingLoads; private final LoadStateListener listener; private final Handler eventHandler; long lowWaterMarkUs; long highWaterMarkUs; private long minBufferUs; private long maxBufferUs;
    private long backBufferDurationUs; int targetBufferBytes; private boolean prioritizeTimeOverSize; private boolean ignoreBatteryStatus;

    private boolean isLoading; private IntentFilter batteryStatusFilter;

    DefaultLoadControl(final BufferConfiguration bufferConfiguration) { this(bufferConfiguration, null, null); }

    private DefaultLoadControl(final BufferConfiguration bufferConfiguration, final Handler handler, final LoadStateListener listener) {
        // The allocator trims its memory on reset and hands out blocks of the configured segment
        // size.
        allocator = new DefaultAllocator(true, bufferConfiguration.bufferSegmentSize);
        this.eventHandler = null;
        this.listener = null;

        pendingLoads = new PendingLoads();

        configure(bufferConfiguration);
    }

    public final void configure(final BufferConfiguration bufferConfiguration) {
        targetBufferBytes = bufferConfiguration.bufferSizeBytes;

        lowWaterMarkUs = bufferConfiguration.lowMediaTimeMs * 1000L;
        highWaterMarkUs = bufferConfiguration.highMediaTimeMs * 1000L;
        minBufferUs = bufferConfiguration.minPlaybackStartMs * 1000L;
        // The rebuffer threshold is stored in maxBufferUs and used by shouldStartLoading when
        // rebuffering; for example, 2500 ms becomes 2,500,000 µs.
        maxBufferUs = bufferConfiguration.minRebufferStartMs * 1000L;
        prioritizeTimeOverSize = bufferConfiguration.prioritizeTimeOverSizeThresholds;
        ignoreBatteryStatus = bufferConfiguration.drainWhileCharging;
        backBufferDurationUs = bufferConfiguration.backBufferDuration * 1000L;
    }

    /**
     * Stopping drops the loading state but keeps allocated memory; releasing and destroying also
     * reset the allocator.
     */
    @Override
    public final void onStopped() { reset(false); }

    @Override
    public final void trimToTarget() { allocator.setTargetBufferSize(targetBufferBytes); }

    @Override
    public final void onReleased() { reset(true); }

    @Override
    public final void onDestroyed() { reset(true); }

    @Override
    public final Allocator getAllocator() { return allocator; }

    @Override
    public final long getBackBufferDurationUs() { return backBufferDurationUs; }

    @Override
    public final boolean shouldStartLoading(final long bufferedDuration, final boolean rebuffering) {
        // Returns true when the threshold is 0 or less, or when enough is buffered (5,000,000 µs
        // against a 2,500,000 µs threshold passes). It also returns true, unless time is
        // prioritized, when the allocator already holds the byte target.
        final long minimumBufferTimeUs = rebuffering ? maxBufferUs : minBufferUs;
        return minimumBufferTimeUs <= 0 ||
                bufferedDuration >= minimumBufferTimeUs ||
                (!prioritizeTimeOverSize && allocator.getTotalBytesAllocated() >= targetBufferBytes);
    }

    @Override
    public final boolean updateLoadingState(long bufferedDurationUs) {
        // Decides whether to keep loading based on the buffered duration, the allocated bytes
        // and, between the watermarks, the battery charging state.
        final int startBufferLowWatermark = 2, startBufferHighWatermark = 0;
        // The state is 0 above the high watermark, 2 below the low one and 1 in between; with 15 s
        // and 30 s watermarks, 20 s buffered gives 1.
        final int targetBufferState =
                (bufferedDurationUs > highWaterMarkUs) ? startBufferHighWatermark
                        : (bufferedDurationUs < lowWaterMarkUs ? startBufferLowWatermark
                        : 1);

        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferBytes;
        final boolean wasBuffering = isLoading;
        // Between the watermarks, loading normally keeps its previous state. A charging or full
        // battery forces fill mode here unless drainWhileCharging was set.
        if (targetBufferState == 1 && !ignoreBatteryStatus) {
            // If the battery is charging, fill the buffer ahead until the high watermark is reached
            if (batteryStatusFilter == null) { batteryStatusFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); }
            // Registering a null receiver for the sticky battery broadcast only returns the last
            // battery Intent, so nothing has to be unregistered. A null result counts as not
            // charging.
            final Intent batteryStatus = PlayerSDK.getContext().registerReceiver(null, batteryStatusFilter);
            final int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;

            final boolean batteryCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL);
            if (batteryCharging) { isLoading = true; }
        }

        // Time-prioritized mode ignores the byte target below the low watermark and stops at the
        // high watermark. Otherwise reaching the byte target stops loading at any level, except
        // that a buffer below minBufferUs keeps loading regardless of bytes or watermarks.
        if (prioritizeTimeOverSize) { isLoading = targetBufferState == startBufferLowWatermark || (targetBufferState == 1 && isLoading && !targetBufferSizeReached); }

        else { isLoading = !targetBufferSizeReached && (targetBufferState == startBufferLowWatermark || (targetBufferState == 1 && isLoading)) || bufferedDurationUs < minBufferUs; }

        // Only transitions touch PendingLoads, so each fill adds exactly one entry and the next
        // drain or reset removes it.
        if (isLoading != wasBuffering) {
            if (isLoading) {
                synchronized (pendingLoads.lock) {
                    pendingLoads.queue.add(0);
                    pendingLoads.highestPriority = Math.max(pendingLoads.highestPriority, 0);
                }
            } else { pendingLoads.remove(0); }
        }

        if (isLoading != wasBuffering) {
            final String loadingType = (isLoading) ? "fill" : "drain";
            SubtitleLog.debug("LoadControl", String.format("Loading state changed to '%s'. C:%s Low:%s High:%s", loadingType,
                        DurationFormatter.format(bufferedDurationUs, TimeUnit.MICROSECONDS),
                        DurationFormatter.format(lowWaterMarkUs, TimeUnit.MICROSECONDS),
                        DurationFormatter.format(highWaterMarkUs, TimeUnit.MICROSECONDS)));

            final boolean forceFill = isLoading;
            final boolean forceDrain = targetBufferState == startBufferLowWatermark;

            if (eventHandler != null && listener != null) {
                final float fill = targetBufferBytes != 0 ? (float) allocator.getTotalBytesAllocated() / targetBufferBytes : 0.0F;
                eventHandler.post(new Runnable() {
                    @Override public final void run() {}
                });
            }
        }

        return isLoading;
    }

    private void reset(final boolean releaseAllocator) {
        // Removing only when loading mirrors the add in updateLoadingState, so a stop after a
        // drain does not remove an entry twice.
        if (isLoading) { pendingLoads.remove(0); }
        isLoading = false;
        if (releaseAllocator) { allocator.reset(); }
    }
    public interface LoadStateListener { }
}
