/*
 * Loads and shows Google Mobile Ads: an AdView extension that sets the banner's visibility from
 * the load result, and a suspending Activity extension that loads an interstitial, waits for the
 * load to finish, then shows the ad or runs the given callback. In the interstitial path, the load
 * callbacks and the completion handler share a local ad reference and a Job. Whichever load
 * callback fires completes the Job, which resumes the suspended caller. The optional func runs
 * after the ad is dismissed or fails to show, or at once when no ad loaded.
 */
package com.caldetor.castleway.utils

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import com.caldetor.castleway.R
import com.caldetor.castleway.ui.utils.show
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Job

/**
 * Requests a banner and attaches a listener that makes the view visible when an ad arrives, and
 * sets it to GONE on failure so a failed banner takes no layout space.
 */
fun AdView.admobDisplayBannerAd() {
    log("admobDisplayBannerAd: Ad will be displayed.")
    val adRequest = AdRequest.Builder().build()
    this.loadAd(adRequest)
    this.adListener = object : AdListener() {
        override fun onAdLoaded() {
            this@admobDisplayBannerAd.show()
            this@admobDisplayBannerAd.visibility = View.VISIBLE
            log("onAdLoaded: Ad loaded.")
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Code to be executed when an ad request fails.
            this@admobDisplayBannerAd.visibility = View.GONE
            log("onAdFailedToLoad: Got error: " + adError.message)
        }
    }

}

/**
 * Must be called from a coroutine, because it suspends until the interstitial load succeeds or
 * fails; the progress bar stays visible for that whole wait.
 */
suspend fun Activity.admobDisplayInterstitialAd(progressBar: ProgressBar, func: (() -> Unit)?) {
    progressBar.visibility = View.VISIBLE
    // Used only as a one-shot signal: completing it resumes the join below and fires the
    // completion handler.
    val loadFinished = Job()

    var interstitialAd: InterstitialAd? = null
    log("admobDisplayInterstitialAd: Ad will be displayed.")
    val adUnitId : String = this.getString(R.string.AD_INTERSTITIAL_ID)
    val adRequest = AdRequest.Builder().build()

    InterstitialAd.load(this.applicationContext,adUnitId,
        adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                log("onAdLoaded: Ad loaded.")
                interstitialAd = ad
                loadFinished.complete()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                log("onAdFailedToLoad: error: ${error.message}")
                interstitialAd = null
                loadFinished.complete()
            }
        })

    // Wait until the ad has either loaded or failed to load
    if(!loadFinished.isCompleted)
        // join returns at once if the Job is already complete.
        loadFinished.join()

    // The Job is already complete here, so the handler runs immediately and hides the progress bar
    // before the ad or func.
    loadFinished.invokeOnCompletion {
        progressBar.visibility = View.GONE
        // A null ad means loading failed, so func runs directly and nothing is shown.
        if(interstitialAd == null)
        {
            func?.invoke()
            log("admobDisplayInterstitialAd: onBackPressed called.")
        }
        else {
            interstitialAd?.let { ad ->
                ad.show(this@admobDisplayInterstitialAd)
                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // func runs only after the user closes the ad, so the follow-up action
                        // waits behind the interstitial.
                        override fun onAdDismissedFullScreenContent() {
                            interstitialAd = null
                            func?.invoke()
                            log("onAdDismissedFullScreenContent: onBackPressed called.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                            interstitialAd = null
                            func?.invoke()
                            log("onAdFailedToShowFullScreenContent: onBackPressed called.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            log("onAdShowedFullScreenContent: called.")
                            interstitialAd = null
                        }
                    }
            }
        }
    }
}
