/*
 * Holds an immutable set of adaptive-bitrate tuning values. The nested Builder creates these
 * values, toBuilder turns them back into a Builder, and a Parcel can carry them between processes.
 * Builder starts from fixed defaults or from every field of an existing configuration. Its build
 * method hands the values to the private constructor and replaces method with 1 whenever the
 * static enabled flag is false. writeToParcel and the Parcel constructor must keep the same field
 * order. equals and hashCode look at only eleven of the fifteen fields, so percentileWeight and
 * the three degradation settings never affect equality or hashing.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

public class AbrConfiguration implements Parcelable {
	/**
	 * When false, built configurations always use method 1
	 */
	public static boolean enabled = true;
	/**
	 * Nullable. The Builder default is NO_SELECTION, which is null. hashCode counts a null value
	 * as 0, and equals compares it through Util.areEqual, which handles nulls on either side.
	 */
	final Format manualSelection;
	/**
	 * The Builder sets this to -1 unless it is copied from an existing configuration.
	 */
	public final int initialTrackSelection;
	public final boolean keepInitialSelection;
	/**
	 * Only Builder.build applies the enabled check. The Parcel constructor and the package
	 * constructor store whatever value they receive, so a parceled configuration keeps its method
	 * even if enabled is false on the reading side.
	 */
	public final int method;
	public final long minDurationToRetainAfterDiscardUs;
	public final long minDurationForQualityIncreaseUs;
	public final long maxDurationForQualityDecreaseUs;
	public final long safeBufferSizeUs;
	public final long maxInitialBitrate;
	public final float downloadTimeFactor;
	public final float bandwidthFraction;
	public final int percentileWeight;
	public final float degradationPenalty;
	public final float degradationRecovery;
	public final int minDegradationSamples;
	/**
	 * Required by Parcelable. Every instance read back from a Parcel goes through the Parcel
	 * constructor below.
	 */
	public static final Parcelable.Creator<AbrConfiguration> CREATOR = new Parcelable.Creator<AbrConfiguration>() {
		@Override
		public AbrConfiguration createFromParcel(final Parcel p_parcel) {
			return new AbrConfiguration(p_parcel);
		}

		@Override
		public AbrConfiguration[] newArray(final int p_size) {
			return new AbrConfiguration[p_size];
		}
	};
	/**
	 * Assigned only in the static block, and always null there. The Builder uses it as the
	 * starting value of manualSelection.
	 */
	public static final Format NO_SELECTION;

	/**
	 * The trailing byte is never read. This constructor only forwards to the private one, giving
	 * code in this package a way in.
	 */
	AbrConfiguration(final long p_maxInitialBitrate, final long p_minDurationForQualityIncreaseUs, final long p_maxDurationForQualityDecreaseUs, final long p_minDurationToRetainAfterDiscardUs, final long p_safeBufferSizeUs, final float p_downloadTimeFactor, final float p_bandwidthFraction, final Format p_manualSelection, final int p_initialTrackSelection, final boolean p_keepInitialSelection, final int p_method, final int p_percentileWeight, final float p_degradationPenalty, final float p_degradationRecovery, final int p_minDegradationSamples, final byte p_b) {
		this(p_maxInitialBitrate, p_minDurationForQualityIncreaseUs, p_maxDurationForQualityDecreaseUs, p_minDurationToRetainAfterDiscardUs, p_safeBufferSizeUs, p_downloadTimeFactor, p_bandwidthFraction, p_manualSelection, p_initialTrackSelection, p_keepInitialSelection, p_method, p_percentileWeight, p_degradationPenalty, p_degradationRecovery, p_minDegradationSamples);
	}

	/**
	 * Stores every value exactly as given, with no range or null checks. The Builder is the only
	 * place defaults live.
	 */
	private AbrConfiguration(final long p_maxInitialBitrate, final long p_minDurationForQualityIncreaseUs, final long p_maxDurationForQualityDecreaseUs, final long p_minDurationToRetainAfterDiscardUs, final long p_safeBufferSizeUs, final float p_downloadTimeFactor, final float p_bandwidthFraction, final Format p_manualSelection, final int p_initialTrackSelection, final boolean p_keepInitialSelection, final int p_method, final int p_percentileWeight, final float p_degradationPenalty, final float p_degradationRecovery, final int p_minDegradationSamples) {
		this.maxInitialBitrate = p_maxInitialBitrate;
		this.minDurationForQualityIncreaseUs = p_minDurationForQualityIncreaseUs;
		this.maxDurationForQualityDecreaseUs = p_maxDurationForQualityDecreaseUs;
		this.minDurationToRetainAfterDiscardUs = p_minDurationToRetainAfterDiscardUs;
		this.safeBufferSizeUs = p_safeBufferSizeUs;
		this.downloadTimeFactor = p_downloadTimeFactor;
		this.bandwidthFraction = p_bandwidthFraction;
		this.manualSelection = p_manualSelection;
		this.initialTrackSelection = p_initialTrackSelection;
		this.keepInitialSelection = p_keepInitialSelection;
		this.method = p_method;
		this.percentileWeight = p_percentileWeight;
		this.degradationPenalty = p_degradationPenalty;
		this.degradationRecovery = p_degradationRecovery;
		this.minDegradationSamples = p_minDegradationSamples;
	}

	/**
	 * Java evaluates arguments left to right, so the reads run in the order writeToParcel writes.
	 * That order is five longs, two floats, the Format, two ints, two ints, two floats and one
	 * int. A change on one side must be made on the other, or every later field shifts.
	 */
	AbrConfiguration(final Parcel p_parcel) {
		this(p_parcel.readLong(), p_parcel.readLong(), p_parcel.readLong(), p_parcel.readLong(), p_parcel.readLong(), p_parcel.readFloat(), p_parcel.readFloat(), (Format)p_parcel.readParcelable(AbrConfiguration.class.getClassLoader()), p_parcel.readInt(), p_parcel.readInt() == 1, p_parcel.readInt(), p_parcel.readInt(), p_parcel.readFloat(), p_parcel.readFloat(), p_parcel.readInt());
	}

	/**
	 * The Builder copies all fifteen fields. Calling build on it applies the enabled check again,
	 * so a round trip turns method into 1 if enabled has been cleared since this instance was
	 * built.
	 */
	public final Builder toBuilder() {
		return new Builder(this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(final Parcel p_dest, final int p_flags) {
		p_dest.writeLong(this.maxInitialBitrate);
		p_dest.writeLong(this.minDurationForQualityIncreaseUs);
		p_dest.writeLong(this.maxDurationForQualityDecreaseUs);
		p_dest.writeLong(this.minDurationToRetainAfterDiscardUs);
		p_dest.writeLong(this.safeBufferSizeUs);
		p_dest.writeFloat(this.downloadTimeFactor);
		p_dest.writeFloat(this.bandwidthFraction);
		// A null manualSelection is written as a null parcelable, and readParcelable returns null
		// for it on the reading side.
		p_dest.writeParcelable(this.manualSelection, 0);
		p_dest.writeInt(this.initialTrackSelection);
		// Written as 1 or 0. The Parcel constructor treats only 1 as true.
		p_dest.writeInt(this.keepInitialSelection ? 1 : 0);
		p_dest.writeInt(this.method);
		p_dest.writeInt(this.percentileWeight);
		p_dest.writeFloat(this.degradationPenalty);
		p_dest.writeFloat(this.degradationRecovery);
		p_dest.writeInt(this.minDegradationSamples);
	}

	@Override
	public String toString() {
		// Lists all fifteen fields, including the four that equals and hashCode skip.
		return "AbrConfiguration{maxInitialBitrate=" + this.maxInitialBitrate + ", minDurationForQualityIncreaseUs=" + this.minDurationForQualityIncreaseUs + ", maxDurationForQualityDecreaseUs=" + this.maxDurationForQualityDecreaseUs + ", bandwidthFraction=" + this.bandwidthFraction + ", initialTrackSelection=" + this.initialTrackSelection + ", keepInitialSelection=" + this.keepInitialSelection + ", method=" + this.method + ", minDurationToRetainAfterDiscardUs=" + this.minDurationToRetainAfterDiscardUs + ", safeBufferSizeUs=" + this.safeBufferSizeUs + ", downloadTimeFactor=" + this.downloadTimeFactor + ", manualSelection=" + this.manualSelection + ", percentileWeight=" + this.percentileWeight + ", degradationPenalty=" + this.degradationPenalty + ", degradationRecovery=" + this.degradationRecovery + ", minDegradationSamples=" + this.minDegradationSamples + "}";
	}

	@Override
	public int hashCode() {
		// Starts at 17 and multiplies by 31 before adding each field's hash. It covers the same
		// eleven fields as equals, so equal instances always produce equal hashes.
		int result = 17;
		result = 31 * result + Long.valueOf(this.maxInitialBitrate).hashCode();
		result = 31 * result + Long.valueOf(this.minDurationForQualityIncreaseUs).hashCode();
		result = 31 * result + Long.valueOf(this.maxDurationForQualityDecreaseUs).hashCode();
		result = 31 * result + Long.valueOf(this.minDurationToRetainAfterDiscardUs).hashCode();
		result = 31 * result + Long.valueOf(this.safeBufferSizeUs).hashCode();
		result = 31 * result + Float.valueOf(this.downloadTimeFactor).hashCode();
		result = 31 * result + Float.valueOf(this.bandwidthFraction).hashCode();
		// A null manualSelection contributes 0, which matches the null-tolerant comparison in
		// equals.
		result = 31 * result + (this.manualSelection != null ? this.manualSelection.hashCode() : 0);
		result = 31 * result + Integer.valueOf(this.initialTrackSelection).hashCode();
		result = 31 * result + Boolean.valueOf(this.keepInitialSelection).hashCode();
		result = 31 * result + Integer.valueOf(this.method).hashCode();
		return result;
	}

	@Override
	public boolean equals(final Object p_obj) {
		if(this == p_obj) {
			return true;
		}
		else if(p_obj != null && this.getClass() == p_obj.getClass()) {
			final AbrConfiguration configuration = (AbrConfiguration)p_obj;
			// The getClass check means an instance of a subclass is never equal to a plain
			// AbrConfiguration, even when every compared field matches.
			if(this.maxInitialBitrate == configuration.maxInitialBitrate && this.minDurationForQualityIncreaseUs == configuration.minDurationForQualityIncreaseUs && this.maxDurationForQualityDecreaseUs == configuration.maxDurationForQualityDecreaseUs && this.minDurationToRetainAfterDiscardUs == configuration.minDurationToRetainAfterDiscardUs && this.safeBufferSizeUs == configuration.safeBufferSizeUs && this.downloadTimeFactor == configuration.downloadTimeFactor && this.bandwidthFraction == configuration.bandwidthFraction && Util.areEqual(this.manualSelection, configuration.manualSelection) && this.initialTrackSelection == configuration.initialTrackSelection && this.keepInitialSelection == configuration.keepInitialSelection && this.method == configuration.method) {
				return true;
			}
		}

		return false;
	}

	static {
		NO_SELECTION = null;
	}

	/**
	 * Mutable holder for the values of one configuration. build copies them out, so changing the
	 * Builder afterwards leaves configurations that were already built unchanged.
	 */
	public static final class Builder {
		/**
		 * The field initializers cover the seven numeric thresholds. The constructors set the
		 * remaining eight fields.
		 */
		private long maxInitialBitrate = 800000L;
		private long minDurationForQualityIncreaseUs = 10000000L;
		private long maxDurationForQualityDecreaseUs = 25000000L;
		private long minDurationToRetainAfterDiscardUs = 25000000L;
		private long safeBufferSizeUs = 1000000L;
		private float downloadTimeFactor = 1.25F;
		private float bandwidthFraction = 0.75F;
		Format manualSelection;
		int initialTrackSelection;
		boolean keepInitialSelection;
		private int method;
		private int percentileWeight;
		private float degradationPenalty;
		private float degradationRecovery;
		private int minDegradationSamples;

		/**
		 * Defaults for the remaining eight fields: null manualSelection, initialTrackSelection -1,
		 * keepInitialSelection false, method 1, percentileWeight 2000, degradationPenalty 0.2,
		 * degradationRecovery 0.025 and minDegradationSamples 8.
		 */
		public Builder() {
			this.manualSelection = AbrConfiguration.NO_SELECTION;
			this.initialTrackSelection = -1;
			this.keepInitialSelection = false;
			this.method = 1;
			this.percentileWeight = 2000;
			this.degradationPenalty = 0.2F;
			this.degradationRecovery = 0.025F;
			this.minDegradationSamples = 8;
		}

		/**
		 * Assigns the same defaults as the no-argument constructor, then overwrites every field
		 * from the given configuration. The Builder therefore matches the source field for field,
		 * and the configuration must not be null.
		 */
		public Builder(final AbrConfiguration p_configuration) {
			this.manualSelection = AbrConfiguration.NO_SELECTION;
			this.initialTrackSelection = -1;
			this.keepInitialSelection = false;
			this.method = 1;
			this.percentileWeight = 2000;
			this.degradationPenalty = 0.2F;
			this.degradationRecovery = 0.025F;
			this.minDegradationSamples = 8;
			this.maxInitialBitrate = p_configuration.maxInitialBitrate;
			this.minDurationForQualityIncreaseUs = p_configuration.minDurationForQualityIncreaseUs;
			this.maxDurationForQualityDecreaseUs = p_configuration.maxDurationForQualityDecreaseUs;
			this.minDurationToRetainAfterDiscardUs = p_configuration.minDurationToRetainAfterDiscardUs;
			this.safeBufferSizeUs = p_configuration.safeBufferSizeUs;
			this.downloadTimeFactor = p_configuration.downloadTimeFactor;
			this.bandwidthFraction = p_configuration.bandwidthFraction;
			this.manualSelection = p_configuration.manualSelection;
			this.initialTrackSelection = p_configuration.initialTrackSelection;
			this.keepInitialSelection = p_configuration.keepInitialSelection;
			this.method = p_configuration.method;
			this.percentileWeight = p_configuration.percentileWeight;
			this.degradationPenalty = p_configuration.degradationPenalty;
			this.degradationRecovery = p_configuration.degradationRecovery;
			this.minDegradationSamples = p_configuration.minDegradationSamples;
		}

		/**
		 * Reads each field into a local and passes them to the private constructor in its declared
		 * order. For example, with enabled false and a Builder method of 3, the built
		 * configuration has method 1 while the Builder still holds 3.
		 */
		public final AbrConfiguration build() {
			final long maxInitialBitrate = this.maxInitialBitrate;
			final long minDurationForQualityIncreaseUs = this.minDurationForQualityIncreaseUs;
			final long maxDurationForQualityDecreaseUs = this.maxDurationForQualityDecreaseUs;
			final long minDurationToRetainAfterDiscardUs = this.minDurationToRetainAfterDiscardUs;
			final long safeBufferSizeUs = this.safeBufferSizeUs;
			final float downloadTimeFactor = this.downloadTimeFactor;
			final float bandwidthFraction = this.bandwidthFraction;
			final Format manualSelection = this.manualSelection;
			final int initialTrackSelection = this.initialTrackSelection;
			final boolean keepInitialSelection = this.keepInitialSelection;
			final int method = AbrConfiguration.enabled?this.method:1;
			final int percentileWeight = this.percentileWeight;
			final float degradationPenalty = this.degradationPenalty;
			final float degradationRecovery = this.degradationRecovery;
			final int minDegradationSamples = this.minDegradationSamples;
			return new AbrConfiguration(maxInitialBitrate, minDurationForQualityIncreaseUs, maxDurationForQualityDecreaseUs, minDurationToRetainAfterDiscardUs, safeBufferSizeUs, downloadTimeFactor, bandwidthFraction, manualSelection, initialTrackSelection, keepInitialSelection, method, percentileWeight, degradationPenalty, degradationRecovery, minDegradationSamples);
		}
	}
}
