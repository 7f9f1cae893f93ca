// Stand-in for the Google Mobile Ads SDK's AdView (AdMob is not on the build machines):
// an empty banner whose every load succeeds, reported to adListener on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Takes no adSize or adUnitId, which the SDK's AdView needs before loadAd.
 */
class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var adListener: AdListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    // The listener is read when the result is delivered, so one set right after loadAd hears it.
    fun loadAd(adRequest: AdRequest) {
        mainHandler.post { adListener?.onAdLoaded() }
    }
}
