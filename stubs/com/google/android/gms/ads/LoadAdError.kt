// Stand-in for the Google Mobile Ads SDK's LoadAdError (AdMob is not on the build machines):
// why an ad failed to load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
