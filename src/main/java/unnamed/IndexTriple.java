/*
 * Carries three int indices as an immutable value that can be parceled, compared and used as a
 * hash key. The nested Builder fills the fields, with defaults of 3, 0 and 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexTriple implements Parcelable {
	final int groupIndex;
	final int trackIndex;
	final int unitIndex;
	public static final Parcelable.Creator<IndexTriple> CREATOR = new Parcelable.Creator<IndexTriple>() {
		@Override
		public IndexTriple createFromParcel(final Parcel p_parcel) {
			return new IndexTriple(p_parcel);
		}

		@Override
		public IndexTriple[] newArray(final int p_size) {
			return new IndexTriple[p_size];
		}
	};

	/**
	 * The byte parameter is not read. This constructor only forwards to the private one.
	 */
	IndexTriple(final int p_groupIndex, final int p_trackIndex, final int p_unitIndex, final byte p_b) {
		this(p_groupIndex, p_trackIndex, p_unitIndex);
	}

	private IndexTriple(final int p_groupIndex, final int p_trackIndex, final int p_unitIndex) {
		this.groupIndex = p_groupIndex;
		this.trackIndex = p_trackIndex;
		this.unitIndex = p_unitIndex;
	}

	/**
	 * Reads in the same order writeToParcel writes: group, track, unit.
	 */
	protected IndexTriple(final Parcel p_parcel) {
		this.groupIndex = p_parcel.readInt();
		this.trackIndex = p_parcel.readInt();
		this.unitIndex = p_parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel p_dest, final int p_flags) {
		p_dest.writeInt(this.groupIndex);
		p_dest.writeInt(this.trackIndex);
		p_dest.writeInt(this.unitIndex);
	}

	@Override
	public boolean equals(final Object obj) {
		if(this == obj) {
			return true;
		}
		else if(obj != null && this.getClass() == obj.getClass()) {
			final IndexTriple triple = (IndexTriple)obj;
			// Equal only when all three indices match.
			return this.groupIndex != triple.groupIndex?false:(this.trackIndex != triple.trackIndex?false:this.unitIndex == triple.unitIndex);
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// For the Builder defaults 3, 0 and 1, the result goes 3, then 93, then 2884.
		int result = this.groupIndex;
		result = 31 * result + this.trackIndex;
		result = 31 * result + this.unitIndex;
		return result;
	}

	public static final class Builder {
		public int groupIndex = 3;
		public int trackIndex = 0;
		public int unitIndex = 1;
		public Builder() {
		}

		public final IndexTriple build() {
			return new IndexTriple(this.groupIndex, this.trackIndex, this.unitIndex, (byte)0);
		}
	}

}
