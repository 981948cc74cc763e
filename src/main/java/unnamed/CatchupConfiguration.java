/*
 * Immutable, parcelable catch-up settings: a CatchupType, lower and upper time thresholds in
 * milliseconds, and a speed coefficient. A shared DEFAULT instance is built once in the static
 * initializer. Instances are sent through a Parcel: writeToParcel and the Parcel constructor must
 * handle the four fields in the same order. equals and hashCode both cover all four fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CatchupConfiguration implements Parcelable {
    public static CatchupConfiguration DEFAULT;

    public final CatchupType type; public final long lowerTimeThresholdMs; public final long upperTimeThresholdMs; public final float speedCoefficient;

    /**
     * Package-level entry point. The byte argument is ignored; it only gives this overload a
     * signature distinct from the private constructor.
     */
    CatchupConfiguration(final CatchupType type, final long lowerTimeThresholdMs, final long upperTimeThresholdMs, final float speedCoefficient, final byte unused) {
        this(type, lowerTimeThresholdMs, upperTimeThresholdMs, speedCoefficient);
    }

    private CatchupConfiguration(final CatchupType type, final long lowerTimeThresholdMs, final long upperTimeThresholdMs, final float speedCoefficient) {
        this.type = type;
        this.lowerTimeThresholdMs = lowerTimeThresholdMs;
        this.upperTimeThresholdMs = upperTimeThresholdMs;
        this.speedCoefficient = speedCoefficient;
    }

    static {
        final Builder builder = new Builder();

        // The Builder fields keep their Java defaults apart from type. DEFAULT is therefore NONE,
        // with both thresholds 0 and a coefficient of 0.
        DEFAULT = new CatchupConfiguration(builder.type, builder.lowerTimeThresholdMs, builder.upperTimeThresholdMs, builder.speedCoefficient, (byte) 0);
    }

    public enum CatchupType { NONE, SPEED, SEEK }

    public static final class Builder { long lowerTimeThresholdMs; long upperTimeThresholdMs; float speedCoefficient; CatchupType type = CatchupType.NONE; }

    protected CatchupConfiguration(final Parcel source) {
        // The type travels as its ordinal, so reordering or inserting CatchupType constants
        // changes how existing parcels decode. An index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        type = CatchupType.values()[source.readInt()];
        lowerTimeThresholdMs = source.readLong();
        upperTimeThresholdMs = source.readLong();
        speedCoefficient = source.readFloat();
    }

    @Override
    public final int describeContents() { return 0; }

    @Override public final String toString() {
        return "CatchupConfiguration " + "type=" + type + ", lowerTimeThresholdMs=" + lowerTimeThresholdMs + ", upperTimeThresholdMs=" + upperTimeThresholdMs + ", speedCoefficient=" + speedCoefficient;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(type.ordinal());
        dest.writeLong(lowerTimeThresholdMs);
        dest.writeLong(upperTimeThresholdMs);
        dest.writeFloat(speedCoefficient);
    }

    public static final Creator<CatchupConfiguration> CREATOR = new Creator() {
        @Override public final Object[] newArray(final int size) { return new CatchupConfiguration[size]; }

        @Override public final Object createFromParcel(final Parcel source) { return new CatchupConfiguration(source); }
    };

    @Override
    public final int hashCode() {
        // Starts from 0 and folds in each field with the factor 31, in the same field order that
        // equals compares them.
        int result = 0; result = result * 31 + Integer.valueOf(type.ordinal()).hashCode(); result = result * 31 + Long.valueOf(lowerTimeThresholdMs).hashCode();
        result = result * 31 + Long.valueOf(upperTimeThresholdMs).hashCode(); result = result * 31 + Float.valueOf(speedCoefficient).hashCode();

        return result;
    }

    @Override public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CatchupConfiguration that = (CatchupConfiguration) o;
        return type == that.type &&
                lowerTimeThresholdMs == that.lowerTimeThresholdMs &&
                        upperTimeThresholdMs == that.upperTimeThresholdMs &&
                                speedCoefficient == that.speedCoefficient;
    }
}
