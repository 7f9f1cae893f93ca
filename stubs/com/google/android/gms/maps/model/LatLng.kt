// Stand-in for the Google Maps SDK's LatLng (Play services are not on the build machines):
// a plain latitude/longitude pair in degrees.
package com.google.android.gms.maps.model

/**
 * Unlike the SDK's LatLng, this does not clamp latitude or wrap longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double)
