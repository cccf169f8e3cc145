package com.lansaro.app.ui.player

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.lansaro.app.LansaRoApp
import com.lansaro.app.data.model.Game
import com.lansaro.app.parental.ParentalGateDialog

/**
 * Opens a game from any card: behind the parental gate while the lock is on, then after the
 * interstitial chance, in the game player.
 */
object GameLauncher {

    fun open(activity: Activity, fragmentManager: FragmentManager, game: Game) {
        val app = activity.application as LansaRoApp
        val launch = {
            app.adManager.onGameOpenRequested(activity) {
                activity.startActivity(GamePlayerActivity.newIntent(activity, game))
            }
        }
        if (app.parentalLockManager.isEnabled()) {
            ParentalGateDialog.show(fragmentManager, launch)
        } else {
            launch()
        }
    }
}
