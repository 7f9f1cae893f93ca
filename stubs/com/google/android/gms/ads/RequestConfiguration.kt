// Stand-in for the Google Mobile Ads SDK's RequestConfiguration (AdMob is not on the build
// machines): settings for every ad request, here only the test device ids.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>?): Builder =
            apply { this.testDeviceIds = testDeviceIds?.toList() ?: emptyList() }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
