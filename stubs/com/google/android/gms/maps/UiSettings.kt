// Stand-in for the Google Maps SDK's UiSettings (Play services are not on the build machines):
// the map's control and gesture switches.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isRotateGesturesEnabled = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        isScrollGesturesEnabled = enabled
        isZoomGesturesEnabled = enabled
        isTiltGesturesEnabled = enabled
        isRotateGesturesEnabled = enabled
    }
}
