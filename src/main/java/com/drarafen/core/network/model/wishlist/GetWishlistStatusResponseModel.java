/*
 * Carries the wishlist status response as a list of content models. Here contains, indexOf,
 * lastIndexOf and remove filter their argument by type before handing off to ArrayList.
 */
package com.drarafen.core.network.model.wishlist;

import com.drarafen.core.network.model.common.ContentNetworkModel;

import java.util.ArrayList;

/**
 * Response model holding the content returned for the user's wishlist status.
 */
public final class GetWishlistStatusResponseModel extends ArrayList<ContentNetworkModel> {

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ContentNetworkModel) {
            return super.contains((ContentNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null or non-model argument gives -1 without scanning the list.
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
        // A null or non-model argument returns false and leaves the list unchanged, even when a
        // null element is stored.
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
