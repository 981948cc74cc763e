/*
 * Holds the wishlist as a list of content models. The lookup and removal overrides check the
 * argument's type before delegating to ArrayList, and size simply delegates.
 */
package com.drarafen.core.network.model.wishlist;

import com.drarafen.core.network.model.common.ContentNetworkModel;

import java.util.ArrayList;

/**
 * Response model holding the content in the user's wishlist.
 */
public final class GetWishlistResponseModel extends ArrayList<ContentNetworkModel> {

    @Override
    public final boolean contains(Object obj) {
        // Any argument that is not a ContentNetworkModel skips the search. That includes null,
        // since instanceof is false for null, so contains(null) is false even if the list stores a
        // null element.
        if (obj instanceof ContentNetworkModel) {
            return super.contains((ContentNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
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
