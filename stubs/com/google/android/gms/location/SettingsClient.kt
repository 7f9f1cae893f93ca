// Stand-in for Play services' SettingsClient (Play services are not on the build machines):
// location settings pass when the platform GPS provider is on; otherwise the failure can be
// resolved by opening the system location settings screen.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(private val context: Context) {

    /**
     * Ignores the request: only the GPS provider decides, whereas Play services checks the
     * settings that each of its location requests needs.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Tasks.forResult(LocationSettingsResponse())
        }
        val resolution = PendingIntent.getActivity(
            context,
            0,
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            PendingIntent.FLAG_IMMUTABLE
        )
        val status = Status(
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
            "Location settings do not satisfy the request: GPS is off",
            resolution
        )
        return Tasks.forException(ResolvableApiException(status))
    }
}
