// Stand-in for Play services' LocationSettingsRequest (Play services are not on the build
// machines): the location requests whose settings are to be checked.
package com.google.android.gms.location

class LocationSettingsRequest private constructor(
    val locationRequests: List<LocationRequest>,
    val alwaysShow: Boolean
) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()
        private var show = false

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }
        fun setAlwaysShow(show: Boolean): Builder = apply { this.show = show }
        fun build() = LocationSettingsRequest(requests.toList(), show)
    }
}
