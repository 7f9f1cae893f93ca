// Stand-in for the Google Maps SDK's Marker (Play services are not on the build machines):
// a marker placed on a GoogleMap, which remove() takes off that map again.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    val position: LatLng? = options.position
    val title: String? = options.title
    val icon: BitmapDescriptor? = options.icon

    fun remove() {
        map.removeMarker(this)
    }
}
