/*
 * Constructing this empty response sets the refreshChannels flag on MyLibraryPresenter's companion
 * to true.
 */
package com.drarafen.core.network.model.channel;

import unnamed.MyLibraryPresenter;

public final class UnfollowChannelResponseModel {
    public UnfollowChannelResponseModel() {
        MyLibraryPresenter.Companion companion = MyLibraryPresenter.Companion;
        companion.setRefreshChannels(true);
    }
}
