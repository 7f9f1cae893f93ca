// Stand-in for the Google Maps SDK's MapView (Play services are not on the build machines):
// an empty layout that owns one GoogleMap and hands it to getMapAsync callers on the main thread.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val map = GoogleMap()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getMapAsync(callback: OnMapReadyCallback) {
        mainHandler.post { callback.onMapReady(map) }
    }

    /**
     * These do nothing in this stub, whereas the SDK's MapView needs them forwarded to run its
     * map.
     */
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(outState: Bundle) {}

    fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
    }
}
