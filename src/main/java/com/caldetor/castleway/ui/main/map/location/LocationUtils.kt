/*
 * Helpers for location features: formatting a distance for display, asking the user to switch on
 * GPS, and reading the device's last known position. The GPS dialog and the position lookup both
 * work through Play services tasks, and they report back only through listener callbacks, never
 * through a return value.
 */
package com.caldetor.castleway.ui.main.map.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager

import com.caldetor.castleway.utils.log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import java.util.Locale

/**
 * Returns a displayable string giving information about the input distance.
 */
fun getDistance(distance: Double) = when {
	// Under 100 m one decimal is shown, so 42.37 becomes "42.4 m" in an English locale.
	distance < 100 -> String.format(Locale.getDefault(), "%.1f m", distance)
	distance < 1_000 -> String.format(Locale.getDefault(), "%.02f m", distance)
	// From 1 km up to 5 km, the metres are divided by 1,000, so 2500 gives "2.5 km"; from 5 km on
	// two decimals are shown, so 7500 gives "7.50 km".
	distance < 5_000 -> String.format(Locale.getDefault(), "%.1f km", distance / 1_000)
	else -> String.format(Locale.getDefault(), "%.02f km", distance / 1_000)
}

fun Activity.displayGPSDialog() {
	log("displayGPSDialog called.")
	val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
	// Nothing happens when the GPS provider is already on.
	if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
		log("isProviderEnabled not enabled.")
		val locationRequest = LocationRequest.create()
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
			.setInterval(30000)
			.setFastestInterval(5000)
		val settingsBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
		val settingsClient = LocationServices.getSettingsClient(this)
		// When the check fails with RESOLUTION_REQUIRED, the system's enable-location dialog is
		// started, and its outcome comes back to this activity under request code 111; other
		// failures are ignored.
		settingsClient.checkLocationSettings(settingsBuilder.build()).addOnCompleteListener {
			if (!it.isSuccessful) {
				val exception = it.exception
				if (exception is ApiException && exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
					(exception as ResolvableApiException).startResolutionForResult(this, 111)
				}
			}
		}
	}
}

fun Context.getDeviceLocation(func: (location: Location) -> Unit) {
	log("getDeviceLocation() - called.")
	val locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
	// Uses the cached last location rather than asking for a fresh fix.
	locationProviderClient.lastLocation?.addOnCompleteListener {
		// The callback runs only when the task succeeds and a location exists, so callers may
		// never be called at all.
		if (it.isSuccessful)
			it.result?.let { location ->
				func(location)
			}
	}
}
