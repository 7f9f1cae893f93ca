// Stand-in for the Google Maps SDK's OnMapReadyCallback (Play services are not on the build
// machines): told when a MapView's map can be used.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
