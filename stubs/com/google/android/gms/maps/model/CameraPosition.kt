// Stand-in for the Google Maps SDK's CameraPosition (Play services are not on the build machines):
// where the camera looks, how close, and at what angle.
package com.google.android.gms.maps.model

/**
 * The SDK rejects tilt outside 0 to 90 and wraps bearing below 360; this stub does neither.
 */
data class CameraPosition(
    val target: LatLng,
    val zoom: Float,
    val tilt: Float,
    val bearing: Float
) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f
        private var tilt = 0f
        private var bearing = 0f

        fun target(location: LatLng): Builder = apply { target = location }
        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }
        fun tilt(tilt: Float): Builder = apply { this.tilt = tilt }
        fun bearing(bearing: Float): Builder = apply { this.bearing = bearing }

        fun build(): CameraPosition =
            CameraPosition(checkNotNull(target) { "target must be set" }, zoom, tilt, bearing)
    }
}
