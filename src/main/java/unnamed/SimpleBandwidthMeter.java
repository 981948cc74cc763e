/*
 * Turns transfer callbacks into a bitrate estimate in bits per second. Overlapping network
 * transfers share one sample: the first start opens it, bytes from all of them add up, and each
 * end closes it and, while streams remain open, opens the next at that same instant. Reading the
 * estimate and updating a sample both synchronize on the meter, and listeners hear of each sample
 * through an event queued on the ListenerSet.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.SlidingPercentile;

/**
 * Bandwidth estimate from network transfers: each sample (bytes over elapsed time) goes into a
 * sliding median weighted by the square root of its size. Until enough has been measured
 * (minSampleBytes and minSampleTimeMs in all), the initial estimate for the network type applies.
 */
final class SimpleBandwidthMeter implements BandwidthMeter, TransferListener {

    /**
     * Defaults: weight 2000, thresholds of 512 KiB and 2000 ms, and initial estimates of 1,000,000
     * bit/s on mobile and 2,000,000 bit/s on Wi-Fi.
     */
    static final class Builder {
        final Context context;
        /** Initial bitrate estimates keyed by ConnectivityManager network type. */
        final SparseArray<Long> initialEstimates = new SparseArray<>();
        /**
         * Maximum total weight SlidingPercentile keeps before dropping its oldest samples; a 1 MiB
         * sample weighs sqrt(1,048,576) = 1024, so about two such samples fit.
         */
        int percentileWeight = 2000;
        long minSampleBytes = 512 * 1024;
        long minSampleTimeMs = 2000;

        Builder(Context context) {
            this.context = context;
            initialEstimates.put(android.net.ConnectivityManager.TYPE_MOBILE, 1000000L);
            initialEstimates.put(android.net.ConnectivityManager.TYPE_WIFI, 2000000L);
        }
    }

    private final Context context;
    private final SparseArray<Long> initialEstimates;
    private final SlidingPercentile slidingPercentile;
    private final long minSampleBytes;
    private final long minSampleTimeMs;
    private final ListenerSet<EventListener> listeners = new ListenerSet<>();
    /**
     * Number of network transfers currently open; a sample is running while it is above zero.
     */
    private int streamCount;
    private long sampleStartTimeMs;
    private long sampleBytesTransferred;
    private long totalElapsedTimeMs;
    private long totalBytesTransferred;
    private long bitrateEstimate;

    SimpleBandwidthMeter(Context context, SparseArray<Long> initialEstimates, int percentileWeight, long minSampleBytes, long minSampleTimeMs) {
        this.context = context;
        this.initialEstimates = initialEstimates;
        this.slidingPercentile = new SlidingPercentile(percentileWeight);
        this.minSampleBytes = minSampleBytes;
        this.minSampleTimeMs = minSampleTimeMs;
        // The initial estimate is picked only here, so later network changes do not re-pick it
        // before samples replace it.
        this.bitrateEstimate = initialEstimate();
    }

    private long initialEstimate() {
        // Stays -1 when there is no context, no ConnectivityManager or no active network, and -1
        // matches no Builder key.
        int type = -1;
        android.net.ConnectivityManager manager = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null) {
            type = info.getType();
        }
        Long estimate = initialEstimates.get(type);
        // SparseArray keeps keys sorted, so the fallback is the smallest key; with Builder
        // defaults an unknown type gets the mobile value of 1,000,000.
        if (estimate == null && initialEstimates.size() > 0) {
            estimate = initialEstimates.valueAt(0);
        }
        // An empty map gives 1,000,000.
        return estimate == null ? 1000000L : estimate;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public TransferListener getTransferListener() {
        // The meter itself receives the transfer callbacks.
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        listeners.add(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        listeners.remove(eventListener);
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        // Only the first of overlapping streams starts the clock; later starts join the running
        // sample.
        if (streamCount++ == 0) {
            sampleStartTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        if (isNetwork) {
            sampleBytesTransferred += bytes;
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // An end with no open stream is ignored, so streamCount never goes negative.
        if (!isNetwork || streamCount <= 0) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        final int sampleElapsedTimeMs = (int) (nowMs - sampleStartTimeMs);
        totalElapsedTimeMs += sampleElapsedTimeMs;
        totalBytesTransferred += sampleBytesTransferred;
        // A zero-length sample is not added to the percentile, which avoids dividing by zero, but
        // its bytes and time still count toward the totals.
        if (sampleElapsedTimeMs > 0) {
            // For example, 250,000 bytes in 500 ms give 250,000 × 8000 / 500 = 4,000,000 bit/s,
            // added with weight sqrt(250,000) = 500.
            float bitsPerSecond = (sampleBytesTransferred * 8000f) / sampleElapsedTimeMs;
            slidingPercentile.addSample((int) Math.sqrt(sampleBytesTransferred), bitsPerSecond);
            // Either total passing its threshold is enough to replace the estimate with the
            // median.
            if (totalElapsedTimeMs >= minSampleTimeMs || totalBytesTransferred >= minSampleBytes) {
                bitrateEstimate = (long) slidingPercentile.getPercentile(0.5f);
            }
            // Values are copied so the queued event reports this sample even after later calls
            // change the fields.
            final long bytes = sampleBytesTransferred;
            final long estimate = bitrateEstimate;
            listeners.queueEvent(new ListenerSet.ListenerInvocation() {
                @Override
                public void sendTo(Object listener) {
                    ((EventListener) listener).onBandwidthSample(sampleElapsedTimeMs, bytes, estimate);
                }
            });
        }
        // Streams still open start a new sample at nowMs, and the reset below means only their
        // later bytes count toward it.
        if (--streamCount > 0) {
            sampleStartTimeMs = nowMs;
        }
        sampleBytesTransferred = 0;
    }
}
