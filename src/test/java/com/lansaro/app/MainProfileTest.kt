/*
 * Covers MainActivity's bottom navigation, with its interstitial requests counted through the
 * "AdManager" log, and the network warning. It also covers the profile's play stats per period,
 * and the parental lock switch with its multiplication gate. Switching tabs goes through `go`,
 * which idles so the fragment shown in the container can be checked at once. The top-level
 * `answer` helper reads the gate's "a × b" question from the dialog and types the product, or the
 * product plus one. Other tests share it.
 */
package com.lansaro.app

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.parental.ParentalGateDialog
import com.lansaro.app.parental.ParentalLockManager
import com.lansaro.app.ui.category.CategoryFragment
import com.lansaro.app.ui.favorite.FavoriteFragment
import com.lansaro.app.ui.home.HomeFragment
import com.lansaro.app.ui.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

class MainProfileTest : AppTest() {

    private lateinit var main: MainActivity
    /**
     * The fragment currently in the main container.
     */
    private val shown get() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun go(tab: Int) {
        main.navigateToTab(tab)
        idle()
    }

    /** Every failed interstitial load is logged; the first comes with the start. */
    private fun adLoads() = ShadowLog.getLogsForTag("AdManager").size

    @Test
    fun bottomNavigationSwitchesTabsAndAsksForAds() {
        main = startMain()
        // One failed request from the start.
        assertEquals(1, adLoads())
        go(R.id.nav_home)
        val home = shown
        assertTrue(home is HomeFragment)

        // Reselecting neither replaces the tab nor counts toward the ad.
        go(R.id.nav_home)
        assertSame(home, shown)
        go(R.id.nav_category); assertTrue(shown is CategoryFragment)
        go(R.id.nav_favorite); assertTrue(shown is FavoriteFragment)
        go(R.id.nav_profile); assertTrue(shown is ProfileFragment)
        go(R.id.nav_home)
        // Real switches so far: category, favorite, profile, home, so 4; the two home reselects
        // added none, and nothing new was logged.
        assertEquals(1, adLoads())

        // The 5th switch asks for an interstitial; with none loaded the switch goes on at once.
        go(R.id.nav_favorite)
        assertTrue(shown is FavoriteFragment)
        // The 5th switch logged one more failed request, making 2.
        assertEquals(2, adLoads())

        // The 3rd Favorite opening asks again.
        go(R.id.nav_home)
        go(R.id.nav_favorite)
        assertEquals(3, adLoads())
    }

    @Test
    fun networkWarningFollowsConnectivity() {
        main = startMain()
        val warning = main.findViewById<View>(R.id.text_network_warning)
        assertEquals(View.GONE, warning.visibility)
        val cm = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(1)

        cm.setActiveNetworkInfo(null)
        // Callbacks are called by hand after the active network is changed, so the warning follows
        // whichever of the two the activity checks.
        cm.networkCallbacks.forEach { it.onLost(network) }
        idle()
        assertEquals(View.VISIBLE, warning.visibility)

        // A connected Wi-Fi network, so the active-network check sees connectivity again.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        cm.networkCallbacks.forEach { it.onAvailable(network) }
        idle()
        assertEquals(View.GONE, warning.visibility)
    }

    @Test
    fun profileShowsStatsPerPeriod() {
        main = startMain()
        go(R.id.nav_profile)
        val total = main.findViewById<TextView>(R.id.text_total_value)
        val label = main.findViewById<TextView>(R.id.text_total_label)
        // The profile opens on the 7-day period, with no plays yet.
        waitUntil { total.text == "0" }
        assertEquals(main.getString(R.string.total_played_7d), label.text)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.text_empty_stats).visibility)

        // Two plays recorded straight through the repository.
        runBlocking { repeat(2) { GameRepository(api).incrementPlay("cocok-warna").getOrThrow() } }
        main.findViewById<View>(R.id.chip_period_today).performClick()
        // Today's total is the 2 plays just made.
        waitUntil { total.text == "2" }
        assertEquals(main.getString(R.string.total_played_today), label.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.text_empty_stats).visibility)

        main.findViewById<View>(R.id.chip_period_30d).performClick()
        waitUntil { label.text == main.getString(R.string.total_played_30d) }
        // Both plays also fall inside 30 days.
        assertEquals("2", total.text)

        // Ends the session on the server, so the next stats request fails with the session
        // message.
        runBlocking { api.logout() }
        main.findViewById<View>(R.id.chip_period_7d).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Sesi tidak valid, silakan login ulang." }
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_initial).visibility)
    }

    @Test
    fun parentalLockTurnsOnAtOnceAndOffOnlyThroughTheGate() {
        main = startMain()
        go(R.id.nav_profile)
        val switch = main.findViewById<SwitchCompat>(R.id.switch_parental_lock)
        assertFalse(switch.isChecked)

        // Switching the lock on needs no gate.
        switch.performClick()
        assertTrue(switch.isChecked)
        assertTrue(ParentalLockManager(main).isEnabled())

        // Switching it off opens the gate, and the switch stays checked until the gate is passed.
        switch.performClick()
        idle()
        assertTrue(switch.isChecked)
        val gate = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(gate.isShowing)
        // Cancelling the gate leaves the lock on.
        gate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(ParentalLockManager(main).isEnabled())

        switch.performClick()
        idle()
        // Only the right answer unchecks the switch and stores the lock as off.
        answer(ShadowDialog.getLatestDialog() as AlertDialog, right = true)
        assertFalse(switch.isChecked)
        assertFalse(ParentalLockManager(main).isEnabled())
    }

    @Test
    fun aGateRecreatedWithTheScreenClosesAndTheSwitchAsksAgain() {
        signIn()
        // The controller is kept so the activity can be recreated later.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
        go(R.id.nav_profile)
        main.findViewById<SwitchCompat>(R.id.switch_parental_lock).performClick()
        // The first click turns the lock on and the second opens the gate.
        main.findViewById<SwitchCompat>(R.id.switch_parental_lock).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A rotation: the restored gate has lost the action it guarded, so it is not left open.
        main = screen.recreate().get()
        idle()
        // `?.isShowing == true` also passes when there is no dialog at all.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertTrue(ParentalLockManager(main).isEnabled())

        // The recreated screen's switch opens a fresh gate that still works.
        main.findViewById<SwitchCompat>(R.id.switch_parental_lock).performClick()
        idle()
        answer(ShadowDialog.getLatestDialog() as AlertDialog, right = true)
        assertFalse(ParentalLockManager(main).isEnabled())
    }

    @Test
    fun gateKeepsAskingUntilTheRightAnswer() {
        main = startMain()
        var passed = 0
        // The callback counts how many times the gate was passed.
        ParentalGateDialog.show(main.supportFragmentManager) { passed++ }
        idle()
        val gate = ShadowDialog.getLatestDialog() as AlertDialog

        // An empty answer counts as wrong: a toast, and the dialog stays open.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(main.getString(R.string.parental_gate_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(gate.isShowing)

        answer(gate, right = false)
        // A wrong answer clears the field for another try.
        assertEquals("", gate.findViewById<EditText>(R.id.input_answer)!!.text.toString())
        assertTrue(gate.isShowing)
        assertEquals(0, passed)

        answer(gate, right = true)
        assertFalse(gate.isShowing)
        assertEquals(1, passed)
    }
}

/** Answers the gate's "a × b" question, rightly or off by one. */
fun answer(gate: AlertDialog, right: Boolean) {
    // The question must hold two numbers joined by " × "; the !! fails the test when it does not.
    val (a, b) = Regex("(\\d+) × (\\d+)").find(gate.findViewById<TextView>(R.id.text_question)!!.text)!!.destructured
    val product = a.toInt() * b.toInt()
    // For a question of 3 × 4, a right answer types 12 and a wrong one types 13.
    gate.findViewById<EditText>(R.id.input_answer)!!.setText((if (right) product else product + 1).toString())
    gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // The dialog's result, toast or callback are handled before the caller asserts.
    idle()
}
