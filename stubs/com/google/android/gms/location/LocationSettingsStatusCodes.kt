// Stand-in for Play services' LocationSettingsStatusCodes (Play services are not on the build
// machines): status codes of a failed location settings check.
package com.google.android.gms.location

import com.google.android.gms.common.api.CommonStatusCodes

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED
}
