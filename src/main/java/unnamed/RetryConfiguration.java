/*
 * Immutable set of retry parameters that createLoadErrorPolicy turns into a Backoff load error
 * policy. Because the constructor is private, instances come only from the three presets or from a
 * Parcel. The Parcel constructor and writeToParcel must keep the same order: int, long, float,
 * float, long. equals and hashCode both cover all five fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines retry strategy options.
 * All times are in milliseconds unless otherwise stated.
 */
public final class RetryConfiguration implements Parcelable
{
    /**
     * The three presets differ only in this value, 1, 3 and 6. All share a 1000 ms base delay,
     * multiplier 2, jitter 0.5 and a 5000 ms maximum delay.
     */
    public final int retryMode;
    public final long baseDelayMs;
    public final float backoffMultiplier;
    public final float jitterFactor;
    public final long maxDelayMs;

    /**
     * Predefined retry configuration
     */
    public static final RetryConfiguration MINIMAL_RETRY = new RetryConfiguration(
            1,
            1000,
            2f,
            0.5f,
            5000);

    /**
     * Predefined retry configuration
     */
    public static final RetryConfiguration DEFAULT_RETRY = new RetryConfiguration(
            3,
            1000,
            2f,
            0.5f,
            5000);

    /**
     * Predefined retry configuration
     */
    public static final RetryConfiguration AGGRESSIVE_RETRY = new RetryConfiguration(
            6,
            1000,
            2f,
            0.5f,
            5000);

    /**
     * Private, so callers choose a preset; NetworkConfiguration's defaults use DEFAULT_RETRY.
     */
    private RetryConfiguration(
            int retryMode,
            long baseDelayMs,
            float backoffMultiplier,
            float jitterFactor,
            long maxDelayMs)
    {

        this.retryMode = retryMode;
        this.baseDelayMs = baseDelayMs;
        this.backoffMultiplier = backoffMultiplier;
        this.jitterFactor = jitterFactor;
        this.maxDelayMs = maxDelayMs;
    }

    /**
     * Field order here has to match writeToParcel; reading a long where an int was written would
     * shift every later value.
     */
    protected RetryConfiguration(Parcel in)
    {
        this.retryMode = in.readInt();
        this.baseDelayMs = in.readLong();
        this.backoffMultiplier = in.readFloat();
        this.jitterFactor = in.readFloat();
        this.maxDelayMs = in.readLong();
    }

    public static final Parcelable.Creator<RetryConfiguration> CREATOR =
            new Parcelable.Creator<RetryConfiguration>()
            {
                @Override
                public RetryConfiguration createFromParcel(Parcel source)
                {
                    return new RetryConfiguration(source);
                }

                @Override
                public RetryConfiguration[] newArray(int size)
                {
                    return new RetryConfiguration[size];
                }
            };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.retryMode);
        dest.writeLong(this.baseDelayMs);
        dest.writeFloat(this.backoffMultiplier);
        dest.writeFloat(this.jitterFactor);
        dest.writeLong(this.maxDelayMs);
    }

    @Override
    public int hashCode()
    {
        // Folds in the fields with multiplier 31 in declaration order, so equal values from a
        // preset and from its parcelled copy give the same hash.
        int result = 0;
        result = 31 * result + Integer.valueOf(retryMode).hashCode();
        result = 31 * result + Long.valueOf(baseDelayMs).hashCode();
        result = 31 * result + Float.valueOf(backoffMultiplier).hashCode();
        result = 31 * result + Float.valueOf(jitterFactor).hashCode();
        result = 31 * result + Long.valueOf(maxDelayMs).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        RetryConfiguration that = (RetryConfiguration) obj;
        return retryMode == that.retryMode
               && baseDelayMs == that.baseDelayMs
               && backoffMultiplier == that.backoffMultiplier
               && jitterFactor == that.jitterFactor
               && maxDelayMs == that.maxDelayMs;
    }

    /**
     * Builds a new Backoff on each call, passing the five fields in declaration order; nothing is
     * cached.
     */
    public Backoff createLoadErrorPolicy()
    {
        return new Backoff(this.retryMode, this.baseDelayMs, this.backoffMultiplier, this.jitterFactor, this.maxDelayMs);
    }
}
