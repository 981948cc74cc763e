/*
 * A JSON array of related content items read straight into a list. The lookup and remove overrides
 * act only on ContentNetworkModel arguments and return a miss for anything else, null included.
 */
package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.ContentNetworkModel;

import java.util.ArrayList;

public final class GetRelatedContentResponseModel extends ArrayList<ContentNetworkModel> {

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ContentNetworkModel) {
            return super.contains((ContentNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        // A wrong-typed argument returns -1, the same value as an element that is not found, so
        // callers cannot tell the two cases apart.
        if (obj instanceof ContentNetworkModel) {
            return super.indexOf((ContentNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ContentNetworkModel) {
            return super.lastIndexOf((ContentNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof ContentNetworkModel) {
            return super.remove((ContentNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return super.size();
    }

}
