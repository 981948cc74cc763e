/*
 * A playlist listener that ignores item changes; HomeActivity.onCreate installs it with the player
 * controller.
 */
package com.drarafen.feature.home

import unnamed.PlaylistPlayerController

import unnamed.PlayerConfig

internal object NoOpControllerListener : PlaylistPlayerController.PlaylistListener {

    override fun onItemChange(it: PlayerConfig) {
        // do nothing
    }
}
