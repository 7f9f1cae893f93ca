// Stand-in for the Google Maps SDK's GoogleMap (Play services are not on the build machines):
// draws nothing, but keeps the markers, camera, map type, settings and listeners it is given.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap {
    private val markerList = mutableListOf<Marker>()
    val markers: List<Marker> get() = markerList.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
        private set
    var mapType = MAP_TYPE_NORMAL
    val uiSettings = UiSettings()
    /**
     * Set freely here; the SDK's setMyLocationEnabled throws SecurityException without location
     * permission.
     */
    var isMyLocationEnabled = false

    var myLocationButtonClickListener: OnMyLocationButtonClickListener? = null
        private set
    var cameraIdleListener: OnCameraIdleListener? = null
        private set
    var infoWindowClickListener: OnInfoWindowClickListener? = null
        private set
    var markerClickListener: OnMarkerClickListener? = null
        private set

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { markerList.add(it) }

    internal fun removeMarker(marker: Marker) {
        markerList.remove(marker)
    }

    fun clear() {
        markerList.clear()
    }

    /**
     * No camera change here calls cameraIdleListener; the SDK calls onCameraIdle once movement
     * stops.
     */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition)
    }

    /**
     * Jumps at once, the same as moveCamera; the SDK animates there.
     */
    fun animateCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition)
    }

    fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener?) {
        myLocationButtonClickListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        infoWindowClickListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun interface OnMyLocationButtonClickListener {
        fun onMyLocationButtonClick(): Boolean
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }
}
