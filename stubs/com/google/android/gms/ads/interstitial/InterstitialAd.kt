// Stand-in for the Google Mobile Ads SDK's InterstitialAd (AdMob is not on the build machines):
// a blank full-screen ad; loads succeed, and showing reports shown then dismissed, all posted to
// the main thread.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    // The callback is read when each event is delivered, so one set right after show() hears them.
    fun show(activity: Activity) {
        // Nothing is displayed and the activity goes unused; the SDK's show puts the ad over that
        // activity.
        post { fullScreenContentCallback?.onAdShowedFullScreenContent() }
        post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            post { loadCallback.onAdLoaded(InterstitialAd(adUnitId)) }
        }

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
