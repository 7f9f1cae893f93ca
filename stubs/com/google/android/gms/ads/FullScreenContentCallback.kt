// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (AdMob is not on the build
// machines): full-screen ad events; every method does nothing unless overridden.
package com.google.android.gms.ads

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError?) {}
    open fun onAdShowedFullScreenContent() {}
}
