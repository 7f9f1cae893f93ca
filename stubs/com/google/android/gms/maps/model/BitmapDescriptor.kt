// Stand-in for the Google Maps SDK's BitmapDescriptor (Play services are not on the build
// machines): remembers what the marker image was made from, a bitmap or a default-marker hue.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * This stub exposes the source bitmap or hue, which the SDK's BitmapDescriptor keeps hidden.
 */
class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val hue: Float?)
