/*
 * Holds mutable buffering settings: a byte budget, low and high millisecond marks, a segment size,
 * start and rebuffer thresholds, two flags and a back-buffer duration. They can be written to a
 * Parcel, copied into an existing instance under its lock, compared and hashed. The three-argument
 * constructor fills the six other fields with fixed defaults, and the no-argument constructor adds
 * defaults for the first three as well. writeToParcel and the Parcel constructor must keep the
 * same field order. equals and hashCode cover all nine fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class BufferConfiguration implements Parcelable {
	public int bufferSizeBytes;
	public long lowMediaTimeMs;
	public long highMediaTimeMs;
	public int bufferSegmentSize;
	public long minPlaybackStartMs;
	public long minRebufferStartMs;
	public boolean prioritizeTimeOverSizeThresholds;
	public boolean drainWhileCharging;
	public long backBufferDuration;
	public static final Parcelable.Creator<BufferConfiguration> CREATOR = new Parcelable.Creator<BufferConfiguration>() {
		@Override
		public BufferConfiguration createFromParcel(final Parcel p_parcel) {
			return new BufferConfiguration(p_parcel);
		}

		@Override
		public BufferConfiguration[] newArray(final int p_size) {
			return new BufferConfiguration[p_size];
		}
	};

	/**
	 * The six fields not passed in get 65536, 2500, 5000, true, false and 0. These are the same
	 * values the Builder starts with.
	 */
	public BufferConfiguration(final int p_bufferSizeBytes, final long p_lowMediaTimeMs, final long p_highMediaTimeMs) {
		this.bufferSegmentSize = 65536;
		this.minPlaybackStartMs = 2500L;
		this.minRebufferStartMs = 5000L;
		this.prioritizeTimeOverSizeThresholds = true;
		this.drainWhileCharging = false;
		this.backBufferDuration = 0L;
		this.bufferSizeBytes = p_bufferSizeBytes;
		this.lowMediaTimeMs = p_lowMediaTimeMs;
		this.highMediaTimeMs = p_highMediaTimeMs;
	}

	/**
	 * The defaults assigned first are all replaced by the reads below. The reads must mirror
	 * writeToParcel exactly: int, long, long, int, long, long, byte, byte, long.
	 */
	protected BufferConfiguration(final Parcel p_parcel) {
		this.bufferSegmentSize = 65536;
		this.minPlaybackStartMs = 2500L;
		this.minRebufferStartMs = 5000L;
		this.prioritizeTimeOverSizeThresholds = true;
		this.drainWhileCharging = false;
		this.backBufferDuration = 0L;
		this.bufferSizeBytes = p_parcel.readInt();
		this.lowMediaTimeMs = p_parcel.readLong();
		this.highMediaTimeMs = p_parcel.readLong();
		this.bufferSegmentSize = p_parcel.readInt();
		this.minPlaybackStartMs = p_parcel.readLong();
		this.minRebufferStartMs = p_parcel.readLong();
		// Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
		this.prioritizeTimeOverSizeThresholds = p_parcel.readByte() != 0;
		this.drainWhileCharging = p_parcel.readByte() != 0;
		this.backBufferDuration = p_parcel.readLong();
	}

	public BufferConfiguration() {
		// 16777216 is 16 × 1024 × 1024 bytes, paired with marks of 15000 and 60000 ms.
		this(16777216, 15000L, 60000L);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(final Parcel p_dest, final int p_flags) {
		p_dest.writeInt(this.bufferSizeBytes);
		p_dest.writeLong(this.lowMediaTimeMs);
		p_dest.writeLong(this.highMediaTimeMs);
		p_dest.writeInt(this.bufferSegmentSize);
		p_dest.writeLong(this.minPlaybackStartMs);
		p_dest.writeLong(this.minRebufferStartMs);
		p_dest.writeByte(this.prioritizeTimeOverSizeThresholds?(byte)1:0);
		p_dest.writeByte(this.drainWhileCharging?(byte)1:0);
		p_dest.writeLong(this.backBufferDuration);
	}

	/**
	 * Synchronized on this instance, so two copyFrom calls on the same target cannot interleave. A
	 * null argument leaves every field unchanged. Otherwise all nine fields are overwritten.
	 */
	public final synchronized void copyFrom(final BufferConfiguration p_configuration) {
		if(p_configuration != null) {
			this.bufferSizeBytes = p_configuration.bufferSizeBytes;
			this.lowMediaTimeMs = p_configuration.lowMediaTimeMs;
			this.highMediaTimeMs = p_configuration.highMediaTimeMs;
			this.bufferSegmentSize = p_configuration.bufferSegmentSize;
			this.minPlaybackStartMs = p_configuration.minPlaybackStartMs;
			this.minRebufferStartMs = p_configuration.minRebufferStartMs;
			this.prioritizeTimeOverSizeThresholds = p_configuration.prioritizeTimeOverSizeThresholds;
			this.drainWhileCharging = p_configuration.drainWhileCharging;
			this.backBufferDuration = p_configuration.backBufferDuration;
		}

	}

	@Override
	public String toString() {
		return "BufferConfiguration" + " bufferSizeBytes=" + this.bufferSizeBytes + ", lowMediaTimeMs=" + this.lowMediaTimeMs + ", highMediaTimeMs=" + this.highMediaTimeMs + ", bufferSegmentSize=" + this.bufferSegmentSize + ", minPlaybackStartMs=" + this.minPlaybackStartMs + ", minRebufferStartMs=" + this.minRebufferStartMs + ", prioritizeTimeOverSizeThresholds=" + this.prioritizeTimeOverSizeThresholds + ", drainWhileCharging=" + this.drainWhileCharging + ", backBufferDuration=" + this.backBufferDuration;
	}

	@Override
	public int hashCode() {
		// Starts at 17 and multiplies by 31 before adding each of the nine fields in declaration
		// order. It covers exactly the fields equals compares.
		int result = 17;
		result = 31 * result + Integer.valueOf(this.bufferSizeBytes).hashCode();
		result = 31 * result + Long.valueOf(this.lowMediaTimeMs).hashCode();
		result = 31 * result + Long.valueOf(this.highMediaTimeMs).hashCode();
		result = 31 * result + Integer.valueOf(this.bufferSegmentSize).hashCode();
		result = 31 * result + Long.valueOf(this.minPlaybackStartMs).hashCode();
		result = 31 * result + Long.valueOf(this.minRebufferStartMs).hashCode();
		result = 31 * result + Boolean.valueOf(this.prioritizeTimeOverSizeThresholds).hashCode();
		result = 31 * result + Boolean.valueOf(this.drainWhileCharging).hashCode();
		result = 31 * result + Long.valueOf(this.backBufferDuration).hashCode();
		return result;
	}

	@Override
	public boolean equals(final Object p_obj) {
		if(this == p_obj) {
			return true;
		}
		else if(p_obj != null && this.getClass() == p_obj.getClass()) {
			final BufferConfiguration configuration = (BufferConfiguration)p_obj;
			return this.bufferSizeBytes == configuration.bufferSizeBytes && this.lowMediaTimeMs == configuration.lowMediaTimeMs && this.highMediaTimeMs == configuration.highMediaTimeMs && this.bufferSegmentSize == configuration.bufferSegmentSize && this.minPlaybackStartMs == configuration.minPlaybackStartMs && this.minRebufferStartMs == configuration.minRebufferStartMs && this.prioritizeTimeOverSizeThresholds == configuration.prioritizeTimeOverSizeThresholds && this.drainWhileCharging == configuration.drainWhileCharging && this.backBufferDuration == configuration.backBufferDuration;
		}
		else {
			return false;
		}
	}

	/**
	 * Its defaults match the no-argument constructor, since 64 * 1024 equals the 65536 set there.
	 * The fields are package-private, so only code in this package can change them.
	 */
	public static final class Builder {
		int bufferSizeBytes = 16777216;
		long lowMediaTimeMs = 15000L;
		long highMediaTimeMs = 60000L;
		int bufferSegmentSize = 64 * 1024;
		long minPlaybackStartMs = 2500L;
		long minRebufferStartMs = 5000L;
		boolean prioritizeTimeOverSizeThresholds = true;
		boolean drainWhileCharging = false;
		long backBufferDuration = 0L;

		public Builder() {
		}
	}
}
