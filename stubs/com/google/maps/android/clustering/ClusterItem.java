// Stand-in for the Maps SDK utility library's ClusterItem (not available on the build machines):
// something with a map position that a ClusterManager can draw. A Java interface so that Kotlin
// implementers' getPosition() reads as `item.position`.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
