/*
 * Holds an id, a name and a description, and carries them through a Parcel as a long followed by
 * two strings. TagCreator reads them back in exactly the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class Tag2 implements Parcelable {

    public static final TagCompanion companion = new TagCompanion((byte) 0);
    public static final Creator CREATOR = new TagCreator();
    private final long id;
    private final String name;
    private final String description;

    public static final class TagCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The argument order here must match the write order in writeToParcel: id, name,
            // description.
            return new Tag2(in.readLong(),in.readString(),in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Tag2[size];
        }
    }

    public static final class TagCompanion {
        private TagCompanion() {
        }

        public TagCompanion(byte defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Name and description must be non-null, or the Kotlin intrinsic check throws before any field
     * is set.
     */
    public Tag2(long id, String name, String description) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
    }
}
