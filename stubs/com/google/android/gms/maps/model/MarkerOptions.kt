// Stand-in for the Google Maps SDK's MarkerOptions (Play services are not on the build machines):
// a builder for a marker's position, title and image.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }
    fun title(title: String?): MarkerOptions = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { this.icon = icon }
}
