// Stand-in for the Google Mobile Ads SDK's MobileAds (AdMob is not on the build machines):
// records initialisation and the request configuration.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * The SDK's MobileAds has no such flag.
     */
    var isInitialized = false
        private set
    private var configuration = RequestConfiguration.Builder().build()
    val requestConfiguration: RequestConfiguration get() = configuration

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        configuration = requestConfiguration
    }
}
