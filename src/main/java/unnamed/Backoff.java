package unnamed;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.util.Random;

/**
 * Retry policy of a load: up to retryCount retries, each after baseDelayMs multiplied by
 * backoffMultiplier per earlier error, spread by up to jitterFactor either way and capped at
 * maxDelayMs. Built from a RetryConfiguration.
 */
public final class Backoff implements LoadErrorHandlingPolicy {
    private static final Random RANDOM = new Random();

    private final int retryCount;
    private final long baseDelayMs;
    private final float backoffMultiplier;
    private final float jitterFactor;
    private final long maxDelayMs;
    private int errorCount;

    public Backoff(int retryCount, long baseDelayMs, float backoffMultiplier, float jitterFactor, long maxDelayMs) {
        this.retryCount = retryCount;
        this.baseDelayMs = baseDelayMs;
        this.backoffMultiplier = backoffMultiplier;
        this.jitterFactor = jitterFactor;
        this.maxDelayMs = maxDelayMs;
    }

    /** Delay before the retry that follows the given number of errors (1 = first error). */
    public long getDelayMs(int errors) {
        double delay = baseDelayMs * Math.pow(backoffMultiplier, Math.max(0, errors - 1));
        delay *= 1 + jitterFactor * (2 * RANDOM.nextDouble() - 1);
        return (long) Math.max(0, Math.min(delay, maxDelayMs));
    }

    public void incrementErrorCount() {
        errorCount++;
    }

    public long getRetryDelayMs() {
        return getDelayMs(errorCount);
    }

    /**
     * Counts one more failed attempt of the load and tells whether it may be retried: true while
     * no more than retryCount retries were made (the downloader's chunk loads).
     */
    public boolean canRetry() {
        errorCount++;
        return errorCount <= retryCount;
    }

    /** Failed attempts counted so far. */
    public int getErrorCount() {
        return errorCount;
    }

    /** The most retries this policy allows. */
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        return loadErrorInfo.errorCount > retryCount ? com.google.android.exoplayer2.C.TIME_UNSET : getDelayMs(loadErrorInfo.errorCount);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return retryCount;
    }
}
