/*
 * A Runnable that applies a layout state to HomeActivity. It shows or hides the home navigation,
 * then either refreshes or resets the presenter's mini audio and cast players.
 */
package com.drarafen.feature.home

import kotlinx.android.synthetic.main.activity_home.*

import unnamed.setVisible

class LayoutRefreshTask(
    private val activity: HomeActivity,
    private val showNavigation: Boolean,
    private val miniPlayersEnabled: Boolean
) : Runnable {

    override fun run() {
        with(activity) {
            val layout: HomeNavigationLayout = homeNavigationLayout
            if (showNavigation) layout.setVisible(true)
            else {
                // Navigation is disabled before the layout is hidden, so the hidden layout is left
                // disabled.
                layout.applyNavigationEnabled(false)
                layout.setVisible(false)
            }
            with(presenter) {
                if (miniPlayersEnabled) {
                    completePlayback()
                    refreshCastPlayer()
                } else {
                    resetPlayerUi()
                    endCastSession()
                }
            }
        }
    }

}
