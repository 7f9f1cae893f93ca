// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (AdMob is not on the build
// machines): told whether an interstitial ad loaded.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

open class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
