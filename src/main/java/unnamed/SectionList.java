/*
 * Parcelable view state holding the loaded discovery sections and an expanded flag. writeToParcel
 * and SectionListCreator.createFromParcel must keep the same order: a presence int for the section
 * list, then its size and each Section, then a presence int for expanded followed by its value.
 * Either field may be null, and the presence ints carry that null through the round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SectionList extends BaseViewState {

    /**
     * Android looks up this creator by the CREATOR name when restoring the state.
     */
    public static final Parcelable.Creator CREATOR = new SectionListCreator();
    ArrayList<Section> sections;
    public Boolean expanded;

    public SectionList() {
        this(null, null, 3);
    }

    public SectionList(ArrayList<Section> _items, Boolean expanded) {
        this.sections = _items;
        this.expanded = expanded;
    }

    // Default-arguments constructor: always starts with no sections and not expanded.
    public SectionList(ArrayList sections, Boolean expanded, int defaults) {
        this(null, Boolean.FALSE);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection sectionCollection = this.sections;
        Section section;
        if (sectionCollection != null) {
            // Example: two sections with expanded true write 1, 2, the first section, the second
            // section, 1, 1; null sections and null expanded write just 0, 0.
            parcel.writeInt(1);
            parcel.writeInt(sectionCollection.size());
            Iterator iterator = sectionCollection.iterator();

            while (iterator.hasNext()) {
                section = (Section) iterator.next();
                // Each section writes itself with flags 0, and Section.CREATOR reads the sections
                // back in the same order.
                section.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        if (this.expanded != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.expanded.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class SectionListCreator implements Parcelable.Creator {

        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            ArrayList sections;
            int hasSections = in.readInt();
            if (hasSections != 0) {
                int sectionsCount = in.readInt();
                // The count read first sizes the list and the loop runs exactly that many times; a
                // count of 0 gives an empty, non-null list.
                sections = new ArrayList(sectionsCount);
                while (sectionsCount-- != 0) {
                    sections.add((Section) Section.CREATOR.createFromParcel(in));
                }
            } else {
                sections = null;
            }

            // The value int is read only when the presence int is non-zero, mirroring the writer.
            Boolean expanded = in.readInt() != 0
                    ? Boolean.valueOf(in.readInt() != 0) : null;

            return new SectionList(sections, expanded);
        }

        public Object[] newArray(int size) {
            // Used by Android to allocate typed arrays of this state.
            return new SectionList[size];
        }
    }
}
