package com.drarafen.feature.home

import com.branovex.android.player.SingleControllerPlaylist

import unnamed.avc

/**
 * Ignores every callback; HomeActivity passes it when building the SingleControllerPlaylist.
 */
internal object NoOpControllerListener : SingleControllerPlaylist.a {

    override fun a(it: avc) {
        // do nothing
    }
}
