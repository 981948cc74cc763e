/*
 * Turns a section container from the network into a section of mapped items and passes it between
 * Android components as a Parcelable. fromNetworkModel maps each item through SectionItem.factory
 * in list order. It sets the flag when the items do not all share one type, and reads the id,
 * title and order from the optional nested section model. writeToParcel and SectionCreator carry
 * the id, title, index, an item count followed by the items, and the flag, in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.SectionContainerNetworkModel;
import com.drarafen.core.network.model.common.SectionItemNetworkModel;
import com.drarafen.core.network.model.common.SectionNetworkModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class Section implements Parcelable {

    public static final SectionCompanion companion = new SectionCompanion((byte) 0);
    public static final Creator CREATOR = new SectionCreator();
    public final long sectionId;
    public final String title;
    public final int index;
    public final ArrayList<SectionItem> items;
    /**
     * Holds the isHorizontalScroll result from fromNetworkModel, which is true only when the item
     * types are mixed.
     */
    public final boolean flag;

    public static final class SectionCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            long sectionId = in.readLong();
            String title = in.readString();
            int index = in.readInt();
            // The item count comes before the items, and the loop reads exactly that many
            // SectionItems. A count of 0 yields an empty list.
            int size = in.readInt();
            ArrayList<SectionItem> items = new ArrayList(size);
            while (size != 0) {
                items.add((SectionItem) SectionItem.CREATOR.createFromParcel(in));
                size--;
            }
            boolean flag = in.readInt() != 0;
            return new Section(sectionId, title, index, items, flag);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Section[size];
        }
    }

    public static final class SectionCompanion {
        private SectionCompanion() {
        }

        public SectionCompanion(byte defaultConstructorMarker) {
            this();
        }

        public static Section fromNetworkModel(SectionContainerNetworkModel sectionContainerNetworkModel) {
            Intrinsics.checkParameterIsNotNull(sectionContainerNetworkModel, "sectionContainerNetworkModel");
            List itemModels = sectionContainerNetworkModel.list;
            List mappedItems;
            if (itemModels != null) {
                Iterable itemModelIterable = (Iterable) itemModels;
                // The capacity comes from the source size, because each network item maps to
                // exactly one SectionItem.
                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(itemModelIterable, 10)));

                for (Object item : itemModelIterable) {
                    SectionItemNetworkModel itemModel = (SectionItemNetworkModel) item;
                    SectionItem.SectionItemFactory sectionItemFactory = SectionItem.factory;
                    destination.add(sectionItemFactory.create(itemModel));
                }

                mappedItems = (List) destination;
            } else {
                mappedItems = null;
            }

            List filteredSectionItems = ListUtils.orEmpty(mappedItems);
            // true when not all items share the type of the first item
            boolean isHorizontalScroll = false;
            // An empty item list leaves the flag false. Otherwise every item is compared with the
            // first item's type. For types [A, A, B], two items match, 2 differs from 3, and the
            // flag becomes true; [A, A, A] leaves it false.
            if (!filteredSectionItems.isEmpty()) {
                Iterable sectionItemIterable = (Iterable) filteredSectionItems;
                Collection sameTypeItems = (Collection) (new ArrayList());

                for (Object element : sectionItemIterable) {
                    SectionItem sectionItem = (SectionItem) element;
                    // areEqual treats two null types as equal, so items with no type all match a
                    // first item that also has no type.
                    if (Intrinsics.areEqual((Object) sectionItem.type, (Object) ((SectionItem) CollectionsKt.first((List) filteredSectionItems)).type)) {
                        sameTypeItems.add(element);
                    }
                }

                if (((List) sameTypeItems).size() != filteredSectionItems.size()) {
                    isHorizontalScroll = true;
                }
            }

            // The nested section model is optional. Without it, the title falls back to an empty
            // string.
            SectionNetworkModel idSection = sectionContainerNetworkModel.section;
            long sectionId = NumberUtils.orZero(idSection != null ? idSection.id : null);
            SectionNetworkModel titleSection = sectionContainerNetworkModel.section;
            String sectionTitle;
            if (titleSection != null) {
                sectionTitle = titleSection.title;
            } else {
                sectionTitle = null;
            }

            String title = sectionTitle == null ? "" : sectionTitle;
            SectionNetworkModel orderSection = sectionContainerNetworkModel.section;
            int index = NumberUtils.orZero(orderSection != null ? orderSection.order : null);
            return new Section(sectionId, title, index, (ArrayList) filteredSectionItems, isHorizontalScroll);
        }
    }

    public Section(long sectionId, String title, int index, ArrayList<SectionItem> items, boolean isHorizontalScroll) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(items, "itemList");
        this.sectionId = sectionId;
        this.title = title;
        this.index = index;
        this.items = items;
        this.flag = isHorizontalScroll;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.sectionId);
        parcel.writeString(this.title);
        parcel.writeInt(this.index);
        Collection itemCollection = this.items;
        parcel.writeInt(itemCollection.size());

        // Items are written with flags 0 in list order, and SectionCreator reads them back in the
        // same order.
        for (Object element : itemCollection) {
            SectionItem sectionItem = (SectionItem) element;
            sectionItem.writeToParcel(parcel, 0);
        }

        parcel.writeInt(this.flag ? 1 : 0);
    }
}
