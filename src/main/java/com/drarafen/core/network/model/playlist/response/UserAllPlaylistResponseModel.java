/*
 * A list of UserIndividualPlaylistNetworkModel whose Object-taking lookups first check the
 * element's type. An element of another type, or null, is answered without consulting the backing
 * list: false from contains and remove, -1 from indexOf and lastIndexOf.
 */
package com.drarafen.core.network.model.playlist.response;

import com.drarafen.core.network.model.common.UserIndividualPlaylistNetworkModel;

import java.util.ArrayList;

public final class UserAllPlaylistResponseModel
        extends ArrayList<UserIndividualPlaylistNetworkModel> {

    @Override
    public final boolean contains(Object element) {
        // Because instanceof is false for null, contains(null) returns false even if the list
        // holds a null entry.
        return element instanceof UserIndividualPlaylistNetworkModel
                ? super.contains((UserIndividualPlaylistNetworkModel) element)
                : false;
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof UserIndividualPlaylistNetworkModel
                ? super.indexOf((UserIndividualPlaylistNetworkModel) element)
                : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof UserIndividualPlaylistNetworkModel
                ? super.lastIndexOf((UserIndividualPlaylistNetworkModel) element)
                : -1;
    }

    @Override
    public final boolean remove(Object element) {
        // Casting to the element type keeps the call on remove(Object), so an Integer argument is
        // never treated as an index.
        return element instanceof UserIndividualPlaylistNetworkModel
                ? super.remove((UserIndividualPlaylistNetworkModel) element)
                : false;
    }

    @Override
    public final int size() {
        // Plain delegation; the count includes any null entries.
        return super.size();
    }
}
