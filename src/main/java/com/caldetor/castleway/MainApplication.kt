/*
 * Application class that runs ad setup at startup only when isNotProApp returns true. For all
 * other builds, nothing runs beyond the base Hilt setup.
 */
package com.caldetor.castleway

import com.caldetor.castleway.ui.utils.isNotProApp
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {
    override fun onCreate() {
        super.onCreate()

        if(isNotProApp()) enableAds()
    }

    private fun enableAds() {
        // The two test device ids come from string resources. The configuration is set before
        // initialize so it is already in place when the ad SDK starts.
        val testDeviceIds = listOf(getString(R.string.AD_TEST_DEVICE_ID_1), getString(R.string.AD_TEST_DEVICE_ID_2))
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(this)
    }
}
