/*
 * A JSON array of section containers read straight into a list. contains, indexOf, lastIndexOf and
 * remove search only when the argument is a SectionContainerNetworkModel, and otherwise return
 * false or -1 at once.
 */
package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.SectionContainerNetworkModel;

import java.util.ArrayList;

public final class GetContentSectionsResponseModel extends ArrayList<SectionContainerNetworkModel> {
    @Override
    public final boolean contains(Object obj) {
        // null is not an instance of any type, so a null argument returns false here without
        // scanning.
        if (obj instanceof SectionContainerNetworkModel) {
            return super.contains((SectionContainerNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof SectionContainerNetworkModel) {
            return super.indexOf((SectionContainerNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof SectionContainerNetworkModel) {
            return super.lastIndexOf((SectionContainerNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        // Only remove(Object) is filtered; remove(int index) is inherited unchanged and still
        // removes by position.
        if (obj instanceof SectionContainerNetworkModel) {
            return super.remove((SectionContainerNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return super.size();
    }
}
