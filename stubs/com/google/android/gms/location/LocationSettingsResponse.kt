// Stand-in for Play services' LocationSettingsResponse (Play services are not on the build
// machines): the result of a location settings check that passed.
package com.google.android.gms.location

class LocationSettingsResponse
