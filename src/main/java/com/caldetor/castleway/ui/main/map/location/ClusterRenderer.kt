/*
 * Supplies the map's marker images, choosing between a visited and a default picture from the
 * app's assets. The clustering library calls the renderer before it adds each single place marker,
 * and the renderer sets that marker's icon through the shared context extension.
 */
package com.caldetor.castleway.ui.main.map.location

import android.content.Context
import android.graphics.BitmapFactory

import com.caldetor.castleway.data.db.entity.places.Place
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import java.io.InputStream

private const val PREFIX_MARKER: String = "markers/"

/**
 * Builds the asset path from the prefix, decodes that PNG and sets it as the icon on the given
 * options; a visited place gets marker_visited.png.
 */
fun Context.setMarkerOptions(visited: Boolean = false, markerOptions: MarkerOptions) {
	try {
		val path: String = PREFIX_MARKER + if (visited) "marker_visited.png" else "marker_default.png"
		val input: InputStream = assets.open(path)
		// The use block closes the asset stream even when decoding throws.
		val image = input.use { BitmapFactory.decodeStream(it) }
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(image))
	} catch (exception: Exception) {
		exception.printStackTrace()
	}
}

/**
 * Draws each place's marker with its visited or default image.
 */
class ClusterRenderer(
	private val context: Context,
	googleMap: GoogleMap,
	clusterManager: ClusterManager<Place>
) : DefaultClusterRenderer<Place>(context, googleMap, clusterManager) {

	/**
	 * Runs for single items only, so clusters keep the library's own drawing.
	 */
	override fun onBeforeClusterItemRendered(item: Place, markerOptions: MarkerOptions) {
		context.setMarkerOptions(item.visited, markerOptions)
	}
}
