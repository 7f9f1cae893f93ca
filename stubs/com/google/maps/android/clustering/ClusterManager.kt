// Stand-in for the Maps SDK utility library's ClusterManager (not available on the build
// machines): keeps items and draws one marker per item (no grouping) through its renderer.
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class ClusterManager<T : ClusterItem>(context: Context, map: GoogleMap) :
    GoogleMap.OnCameraIdleListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    private val itemList = mutableListOf<T>()
    val items: List<T> get() = itemList.toList()

    private val drawn = LinkedHashMap<Marker, T>()
    val markers: List<Marker> get() = drawn.keys.toList()

    var clusterItemInfoWindowClickListener: OnClusterItemInfoWindowClickListener<T>? = null
        private set

    var renderer: DefaultClusterRenderer<T> = DefaultClusterRenderer(context, map, this)
        set(value) {
            field = value
            cluster()
        }

    fun addItems(items: Collection<T>) {
        itemList.addAll(items)
    }

    fun clearItems() {
        itemList.clear()
    }

    /**
     * This stub removes every old marker and redraws at once on the calling thread, whereas the
     * library's ClusterManager groups items in a background task and renders later.
     */
    fun cluster() {
        drawn.keys.forEach { it.remove() }
        drawn.clear()
        itemList.forEach { drawn[renderer.renderItem(it)] = it }
    }

    fun setOnClusterItemInfoWindowClickListener(listener: OnClusterItemInfoWindowClickListener<T>?) {
        clusterItemInfoWindowClickListener = listener
    }

    override fun onInfoWindowClick(marker: Marker) {
        val item = drawn[marker] ?: return
        clusterItemInfoWindowClickListener?.onClusterItemInfoWindowClick(item)
    }

    override fun onMarkerClick(marker: Marker): Boolean = false

    // Every item already has its own marker, so there is nothing to regroup when the camera stops.
    override fun onCameraIdle() {}

    fun interface OnClusterItemInfoWindowClickListener<T : ClusterItem> {
        fun onClusterItemInfoWindowClick(item: T)
    }
}
