/*
 * A list of CategoryNetworkModel whose Object-taking lookups check the element type first. Any
 * other type, including null, gets false from contains and remove and -1 from indexOf and
 * lastIndexOf, without a list search.
 */
package com.drarafen.core.network.model.search;

import com.drarafen.core.network.model.common.CategoryNetworkModel;

import java.util.ArrayList;

public final class GetCategoryResponse extends ArrayList<CategoryNetworkModel> {

    @Override
    public final boolean contains(Object element) {
        // contains(null) is false here even when a null entry is stored, since instanceof fails
        // for null.
        return element instanceof CategoryNetworkModel ? super.contains((CategoryNetworkModel) element) : false;
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof CategoryNetworkModel ? super.indexOf((CategoryNetworkModel) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof CategoryNetworkModel ? super.lastIndexOf((CategoryNetworkModel) element) : -1;
    }

    @Override
    public final boolean remove(Object element) {
        return element instanceof CategoryNetworkModel ? super.remove((CategoryNetworkModel) element) : false;
    }

    @Override
    public final int size() {
        return super.size();
    }
}
