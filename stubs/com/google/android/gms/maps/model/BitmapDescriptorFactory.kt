// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (Play services are not on the build
// machines): builds marker images from a hue or a bitmap.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {
    const val HUE_CYAN = 180f

    /**
     * This works before any map exists, whereas the SDK's factory throws until Maps is
     * initialized.
     */
    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(null, hue)

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image, null)
}
