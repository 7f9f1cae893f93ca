// Stand-in for the Google Mobile Ads SDK's AdListener (AdMob is not on the build machines):
// banner ad events; every method does nothing unless overridden.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
