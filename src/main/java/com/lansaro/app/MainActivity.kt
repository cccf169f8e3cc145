/*
 * Hosts four bottom-navigation tabs in one container, switching them in showFragment and tracking
 * the visible one in currentFragment. Each real tab change notifies the app's AdManager, which may
 * show an interstitial on every fifth switch or every third Favorite visit. A network callback
 * registered in onStart and removed in onStop toggles an offline warning.
 */
package com.lansaro.app

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lansaro.app.ui.category.CategoryFragment
import com.lansaro.app.ui.favorite.FavoriteFragment
import com.lansaro.app.ui.home.HomeFragment
import com.lansaro.app.ui.profile.ProfileFragment
import com.lansaro.app.utils.NetworkMonitor

class MainActivity : AppCompatActivity() {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val homeFragment: HomeFragment by lazy { HomeFragment() }
    private val categoryFragment: CategoryFragment by lazy { CategoryFragment() }
    private val favoriteFragment: FavoriteFragment by lazy { FavoriteFragment() }
    private val profileFragment: ProfileFragment by lazy { ProfileFragment() }

    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Handle edge-to-edge insets
        val container = findViewById<View>(R.id.fragment_container)
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset is applied here, and the bottom inset goes to the navigation
            // container, so neither area is padded twice.
            view.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        val navContainer = findViewById<View>(R.id.bottom_container)
        ViewCompat.setOnApplyWindowInsetsListener(navContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }

        // On recreation the fragment manager restores the shown fragment by itself, and
        // currentFragment stays null, so showFragment falls back to findFragmentById to find what
        // to detach.
        if (savedInstanceState == null) {
            showFragment(homeFragment)
            currentFragment = homeFragment
        }

        val navView = findViewById<BottomNavigationView>(R.id.bottom_nav)
        navView.setOnItemSelectedListener { item ->
            val fragment = when (item.itemId) {
                R.id.nav_home -> homeFragment
                R.id.nav_category -> categoryFragment
                R.id.nav_favorite -> favoriteFragment
                R.id.nav_profile -> profileFragment
                else -> homeFragment
            }
            // Reselecting the visible tab does nothing, so it neither commits a transaction nor
            // counts toward the ad counters.
            if (fragment != currentFragment) {
                showFragment(fragment)
                currentFragment = fragment

                // Iklan AdMob saat pindah menu (interstitial tiap beberapa kali ganti tab).
                val app = application as LansaRoApp
                app.adManager.onMenuSwitched(this)
                if (item.itemId == R.id.nav_favorite) {
                    // Iklan tambahan saat membuka tab Favorite.
                    app.adManager.onFavoriteAccessed(this)
                }
            }
            true
        }
    }

    override fun onStart() {
        super.onStart()
        val warning = findViewById<View>(R.id.text_network_warning)
        // runOnUiThread makes the view change on the main thread whatever thread delivers the
        // callback, and the returned handle is kept so onStop can unregister it.
        networkCallback = NetworkMonitor.startObserving(this) { connected ->
            runOnUiThread {
                warning.visibility = if (connected) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        networkCallback?.let { NetworkMonitor.stopObserving(this, it) }
        networkCallback = null
    }

    private fun showFragment(fragment: Fragment) {
        // Detaching keeps each tab's fragment and its ViewModel, so a tab that comes back creates
        // its view and resumes again; a replaced fragment would be destroyed with its ViewModel.
        val transaction = supportFragmentManager.beginTransaction()
        (currentFragment ?: supportFragmentManager.findFragmentById(R.id.fragment_container))
            ?.let { transaction.detach(it) }
        // A tab that was shown before is detached and only needs attach, while a fresh lazy
        // instance is added instead; for example, home to category to home adds category, then
        // reattaches home.
        if (fragment.isDetached) transaction.attach(fragment) else transaction.add(R.id.fragment_container, fragment)
        transaction.commit()
    }

    fun navigateToTab(itemId: Int) {
        val navView = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Setting selectedItemId runs the selection listener, so switching tabs in code goes
        // through the same ad counting as a tap.
        navView.selectedItemId = itemId
    }
}
