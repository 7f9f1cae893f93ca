// Stand-in for Play services' FusedLocationProviderClient (Play services are not on the build
// machines): the last known location comes from the platform LocationManager instead.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val context = context.applicationContext ?: context

    /** Succeeds with the newest fix of GPS, else network, else fused/passive; null when none. */
    val lastLocation: Task<Location>
        get() {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return Tasks.forResult(null)
            return try {
                // Takes the first provider with any fix in PROVIDERS order, not the newest across
                // them; Play services instead answers from its own fused location.
                Tasks.forResult(PROVIDERS.firstNotNullOfOrNull { lastKnown(manager, it) })
            } catch (e: SecurityException) {
                Tasks.forException(e)
            }
        }

    private fun lastKnown(manager: LocationManager, provider: String): Location? = try {
        manager.getLastKnownLocation(provider)
    } catch (e: IllegalArgumentException) {
        null // the device has no such provider
    }

    private companion object {
        val PROVIDERS = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.FUSED_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        )
    }
}
