/*
 * Holds the parcelable view state for a section list: the shown items, the original items, a page
 * number and the current content type. writeToParcel writes each list as a count followed by its
 * items, then the page, then the enum constant name. SectionCreator reads the same fields in the
 * same order, so a change on one side must be matched on the other. The no-argument constructor
 * gives empty lists, page 0 and ContentType.CONTENT.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SectionData extends BaseViewState {

    /**
     * Required by the Parcelable contract; Android finds this static field by name to rebuild the
     * state.
     */
    public static final Parcelable.Creator CREATOR = new SectionCreator();
    ArrayList<SectionItem> items;
    ArrayList<SectionItem> originalItems;
    int page;
    ContentType currentType;

    public final void setItems(ArrayList<SectionItem> arrayList) {
        // Rejecting null keeps items non-null for writeToParcel, which calls size() on it.
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.items = arrayList;
    }

    public final void setCurrentType(ContentType contentType) {
        // Kept non-null because writeToParcel calls name() on it.
        Intrinsics.checkParameterIsNotNull(contentType, "<set-?>");
        this.currentType = contentType;
    }

    // Builds the default state; the passed values are not used.
    public SectionData(ArrayList<SectionItem> itemList, ArrayList<SectionItem> originalList, int page, ContentType contentType, int mask) {
        this(new ArrayList<SectionItem>(), new ArrayList<SectionItem>(), 0, ContentType.CONTENT);
    }

    /**
     * Main constructor; its null checks keep every field that writeToParcel dereferences non-null.
     */
    public SectionData(ArrayList<SectionItem> sectionItemList, ArrayList<SectionItem> originalItemList, int page, ContentType currentType) {
        super();
        Intrinsics.checkParameterIsNotNull(sectionItemList, "sectionItemList");
        Intrinsics.checkParameterIsNotNull(originalItemList, "originalItemList");
        Intrinsics.checkParameterIsNotNull(currentType, "currentType");
        this.items = sectionItemList;
        this.originalItems = originalItemList;
        this.page = page;
        this.currentType = currentType;
    }

    public SectionData() {
        // Goes through the five-argument constructor, so the null and 15 arguments never reach the
        // fields.
        this(null, null, 0, null, 15);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        ArrayList<SectionItem> list = this.items;
        // The count comes first so the reader knows how many records follow; for example, a list
        // of 2 writes 2 and then two item records.
        parcel.writeInt(list.size());
        Iterator<SectionItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, 0);
        }
        ArrayList<SectionItem> list2 = this.originalItems;
        parcel.writeInt(list2.size());
        Iterator<SectionItem> iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.page);
        // Stored by constant name, so renaming a ContentType constant makes parcels written
        // earlier fail in valueOf.
        parcel.writeString(this.currentType.name());
    }

    public static final class SectionCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            int itemCount = parcel.readInt();
            ArrayList<SectionItem> arrayList = new ArrayList<>(itemCount);
            // Counts down to zero, so a count of 0 yields an empty list. A negative count makes
            // the ArrayList constructor throw before the loop starts.
            for (; itemCount != 0; --itemCount) {
                arrayList.add((SectionItem) SectionItem.CREATOR.createFromParcel(parcel));
            }
            int originalCount = parcel.readInt();
            ArrayList<SectionItem> arrayList2 = new ArrayList<>(originalCount);
            for (; originalCount != 0; --originalCount) {
                arrayList2.add((SectionItem) SectionItem.CREATOR.createFromParcel(parcel));
            }
            int page = parcel.readInt();
            // valueOf throws IllegalArgumentException when the name matches no constant, and it
            // throws NullPointerException for a null string.
            ContentType currentType = Enum.valueOf(ContentType.class, parcel.readString());
            return new SectionData(arrayList, arrayList2, page, currentType);
        }

        /**
         * Required by Parcelable.Creator for building typed arrays of this state.
         */
        public final Object[] newArray(int i) {
            return new SectionData[i];
        }
    }
}
