/*
 * A JSON array of products read straight into a list type. Its overrides of contains, indexOf,
 * lastIndexOf and remove accept any Object but search only when the argument is a
 * ProductNetworkModel.
 */
package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.ProductNetworkModel;

import java.util.ArrayList;

public final class GetContentProductsResponseModel extends ArrayList<ProductNetworkModel> {
    @Override
    public final boolean contains(Object obj) {
        // Any other type, null included, skips the search, so contains(null) returns false even
        // when the list holds a null element.
        if (obj instanceof ProductNetworkModel) {
            return super.contains((ProductNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ProductNetworkModel) {
            return super.indexOf((ProductNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ProductNetworkModel) {
            return super.lastIndexOf((ProductNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof ProductNetworkModel) {
            return super.remove((ProductNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return super.size();
    }
}
