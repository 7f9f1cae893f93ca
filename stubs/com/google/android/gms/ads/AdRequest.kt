// Stand-in for the Google Mobile Ads SDK's AdRequest (AdMob is not on the build machines):
// a request for one ad.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
