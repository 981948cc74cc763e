/*
 * An ArrayList of ContentItem whose concrete generic superclass lets Gson read stored entries with
 * the right element type. Each lookup or removal that takes an Object returns false or -1 for any
 * argument that is not a ContentItem.
 */
package unnamed;

import java.util.ArrayList;

// Concrete list type used when reading stored download entries from JSON
public final class DownloadEntryList extends ArrayList<ContentItem> {

    @Override
    public final boolean contains(Object o) {
        // null also fails instanceof, so contains(null) is false even if a null element is stored.
        if (!(o instanceof ContentItem)) {
            return false;
        }
        return super.contains((ContentItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof ContentItem)) {
            return -1;
        }
        return super.indexOf((ContentItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof ContentItem)) {
            return -1;
        }
        return super.lastIndexOf((ContentItem) o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof ContentItem)) {
            return false;
        }
        return super.remove((ContentItem) o);
    }

    @Override
    public final int size() {
        return super.size();
    }
}
