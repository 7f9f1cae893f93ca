// Stand-in for the Maps SDK utility library's DefaultClusterRenderer (not available on the build
// machines): draws a cluster item as a marker with its position and title; subclasses adjust the
// marker in onBeforeClusterItemRendered.
package com.google.maps.android.clustering.view

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

open class DefaultClusterRenderer<T : ClusterItem>(
    context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<T>
) {
    protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {}

    internal fun renderItem(item: T): Marker {
        // The item's snippet is never set here, though the library's renderer also copies the
        // snippet onto the marker.
        val options = MarkerOptions().position(item.position).title(item.title)
        onBeforeClusterItemRendered(item, options)
        return map.addMarker(options)
    }
}
