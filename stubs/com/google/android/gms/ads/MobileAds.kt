// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// AdManager calls. There is no ad network behind it, so every ad load fails with "no fill".
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context) = Unit
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() = Unit
    open fun onAdFailedToShowFullScreenContent(error: AdError) = Unit
}
