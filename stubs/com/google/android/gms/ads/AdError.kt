// Stand-in for the Google Mobile Ads SDK's AdError (AdMob is not on the build machines):
// why an ad failed.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
