package com.lansaro.app.ads

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lansaro.app.R

/**
 * Mengelola Google AdMob.
 * - Interstitial:
 *   1. Saat user membuka game
 *   2. Saat pindah menu bottom nav (tiap 5x berpindah)
 *   3. Saat akses Favorite (tiap 3x akses)
 */
class AdManager(private val context: Context) {

    /**
     * At most one loaded ad is held; it is cleared once shown or failed.
     */
    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false
    private var menuSwitchCount = 0
    /**
     * Counters live only in memory and restart from zero with each new AdManager.
     */
    private var favoriteAccessCount = 0

    /** Initialize AdMob SDK */
    fun initialize() {
        MobileAds.initialize(context)
        loadInterstitial()
    }

    /** Pre-load interstitial ad agar siap saat dibutuhkan */
    private fun loadInterstitial() {
        // Prevents overlapping requests and reloading while an ad is still cached.
        if (isLoading || interstitialAd != null) return
        isLoading = true

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            context.getString(R.string.admob_interstitial_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isLoading = false
                    Log.w("AdManager", "Interstitial gagal dimuat: ${error.message}")
                }
            }
        )
    }

    /** Tampilkan interstitial sebelum action. Jika belum siap, langsung proceed. */
    private fun showInterstitial(activity: Activity, onProceed: () -> Unit) {
        val ad = interstitialAd
        // With no ad ready the action is never delayed; a load starts for the next chance.
        if (ad == null) {
            // Tidak ada iklan, langsung lanjut
            onProceed()
            loadInterstitial() // Coba load untuk berikutnya
            return
        }

        // Both outcomes clear the cached ad before reloading, because loadInterstitial returns
        // early while one is held. onProceed then runs exactly once per show.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                loadInterstitial() // Pre-load berikutnya
                onProceed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                interstitialAd = null
                loadInterstitial()
                onProceed() // Lanjut meski iklan gagal tampil
            }
        }
        ad.show(activity)
    }

    // ═══════════════════════════════════════════════════════
    //  PUBLIC API — Panggil dari Activity/Fragment
    // ═══════════════════════════════════════════════════════

    /** 1. Interstitial saat user membuka game */
    fun onGameOpenRequested(activity: Activity, onProceed: () -> Unit) {
        showInterstitial(activity, onProceed)
    }

    /** 2. Interstitial tiap 5x pindah menu bottom navigation */
    fun onMenuSwitched(activity: Activity) {
        menuSwitchCount++
        if (menuSwitchCount % 5 == 0) {
            showInterstitial(activity) { /* resume setelah ad */ }
        }
    }

    /** 3. Interstitial tiap 3x akses Favorite */
    fun onFavoriteAccessed(activity: Activity) {
        favoriteAccessCount++
        if (favoriteAccessCount % 3 == 0) {
            showInterstitial(activity) { /* lanjut */ }
        }
    }

}
