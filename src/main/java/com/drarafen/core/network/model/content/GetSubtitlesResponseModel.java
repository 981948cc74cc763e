/*
 * A JSON array of subtitles read straight into a list. contains, indexOf, lastIndexOf and remove
 * delegate to ArrayList only for SubtitleNetworkModel arguments; any other argument returns false
 * or -1 at once.
 */
package com.drarafen.core.network.model.content;

import com.drarafen.core.network.model.common.SubtitleNetworkModel;

import java.util.ArrayList;

public final class GetSubtitlesResponseModel extends ArrayList<SubtitleNetworkModel> {

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof SubtitleNetworkModel) {
            return super.contains((SubtitleNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof SubtitleNetworkModel) {
            return super.indexOf((SubtitleNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // For a subtitle stored at positions 1 and 4, this returns 4 where indexOf returns 1; any
        // other type returns -1.
        if (obj instanceof SubtitleNetworkModel) {
            return super.lastIndexOf((SubtitleNetworkModel) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof SubtitleNetworkModel) {
            return super.remove((SubtitleNetworkModel) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return super.size();
    }

}
