/*
 * Holds a tag's id, name and type and moves them through an Android Parcel, writing and reading
 * the long id and then the two strings in the same order. The constructor rejects a null name or
 * type, so rebuilding from a parcel that holds a null string fails.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class Tag implements Parcelable {

	public static final Creator CREATOR = new ParcelCreator();
	public static final Companion companion = new Companion((byte) 0);

	public final long id;
	public final String name;
	public final String type;

	public Tag(final long id, final String name, final String type) {
		super();
		this.id = id;
		Intrinsics.checkParameterIsNotNull(name, "name");
		this.name = name;
		Intrinsics.checkParameterIsNotNull(type, "type");
		this.type = type;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		parcel.writeLong(this.id);
		parcel.writeString(this.name);
		parcel.writeString(this.type);
	}

	public static final class ParcelCreator implements Creator {
		@Override
		public final Object createFromParcel(final Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			return new Tag(in.readLong(), in.readString(), in.readString());
		}

		@Override
		public final Object[] newArray(final int size) {
			return new Tag[size];
		}
	}

	public static final class Companion {

		private Companion() {
			super();
		}

		/**
		 * The static companion field is built through this public constructor; the byte argument
		 * is not read.
		 */
		public Companion(final byte ignored) {
			this();
		}

	}
}
