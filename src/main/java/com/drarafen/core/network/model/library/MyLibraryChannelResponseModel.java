/*
 * A JSON array of channels read straight into a list. contains, indexOf, lastIndexOf and remove
 * search only for ChannelNetworkModel arguments; any other argument returns false or -1 without
 * scanning.
 */
package com.drarafen.core.network.model.library;

import com.drarafen.core.network.model.common.ChannelNetworkModel;

import java.util.ArrayList;

public final class MyLibraryChannelResponseModel extends ArrayList<ChannelNetworkModel> {

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof ChannelNetworkModel) {
            return super.contains((ChannelNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ChannelNetworkModel) {
            return super.indexOf((ChannelNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ChannelNetworkModel) {
            return super.lastIndexOf((ChannelNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        // Removes only the first equal channel, and returns false for a wrong type or null;
        // remove(int) is not affected.
        if (obj instanceof ChannelNetworkModel) {
            return super.remove((ChannelNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return super.size();
    }

}
