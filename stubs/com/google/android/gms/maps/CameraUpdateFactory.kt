// Stand-in for the Google Maps SDK's CameraUpdateFactory (Play services are not on the build
// machines): makes camera updates for a target and zoom, or a whole camera position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdate { it.copy(target = latLng, zoom = zoom) }

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate =
        CameraUpdate { cameraPosition }
}
