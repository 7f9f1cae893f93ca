package com.caldetor.castleway.ui.main.map.location

import android.content.Context
import android.graphics.BitmapFactory

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

import java.io.InputStream

private const val PREFIX_MARKER: String = "markers/"

/**
 * Any failure opening or decoding the asset is only printed, and markerOptions then keeps whatever
 * icon it already had.
 */
fun Context.setMarkerOptions(visited: Boolean = false, markerOptions: MarkerOptions) {
	try {
		val path: String = PREFIX_MARKER + if (visited) "marker_visited.png" else "marker_default.png"
		val input: InputStream = assets.open(path)
		val image = BitmapFactory.decodeStream(input)
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(image))
	} catch (exception: Exception) {
		exception.printStackTrace()
	}
}
