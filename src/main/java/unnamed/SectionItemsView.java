/*
 * Declares four callbacks, each of which hands the view a non-null list of section items for one
 * group: filtered, pinned, hidden or all items.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Represents the view of the data model {@link SectionItem}
 */
public interface SectionItemsView extends LoadingErrorView {

    void showFilteredItems(@NonNull ArrayList<SectionItem> filteredItems);

    void showPinnedItems(@NonNull ArrayList<SectionItem> pinnedItems);

    void showHiddenItems(@NonNull ArrayList<SectionItem> hiddenItems);

    void showAllItems(@NonNull ArrayList<SectionItem> allItems);

}
