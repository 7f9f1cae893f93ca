// Stand-in for the Google Maps SDK's CameraUpdate (Play services are not on the build machines):
// a change to apply to a map's camera position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)
