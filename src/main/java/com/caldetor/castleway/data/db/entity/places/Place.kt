package com.caldetor.castleway.data.db.entity.places

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.ui.main.map.location.getDistance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * [Place]
 *
 * @Entity annotation defines if the class is an Entity for the database.
 *
 * @PrimaryKey defines the primary key of the entity table.
 */
@Entity(
    tableName = "places",
)
/**
 * Natural order is by distance, so unmeasured places with distance 0.0 sort first.
 */
data class Place(
    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "image_preview")
    val image: String = "",

    @ColumnInfo(name = "address")
    val address: String = "",

    @ColumnInfo(name = "description")
    val description: String = "",

    @ColumnInfo(name = "lat")
    val latitude: Double = 0.0,

    @ColumnInfo(name = "lng")
    val longitude: Double = 0.0,

    @ColumnInfo(name = "category_id")
    val categoryId: Int = -1,

    @ColumnInfo(name = "language")
    val language: Language = Language.EN,

    @ColumnInfo(name = "teutonic")
    val teutonic: Boolean = false,

    @ColumnInfo(name = "eagles")
    val eagles: Boolean = false,

    @ColumnInfo(name = "distance")
    val distance: Double = 0.0,

    @ColumnInfo(name = "favorite")
    val favorite: Boolean = false,

    @ColumnInfo(name = "visited")
    val visited: Boolean = false,

    @ColumnInfo(name = "location_update_time")
    val locationUpdateTime: Long = System.currentTimeMillis(),

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0

) : Comparable<Place>, ClusterItem {

    /**
     * A distance of zero or less means not measured yet, and the text is empty.
     */
    val distanceText: String
        get() = if (distance > 0) getDistance(distance = distance) else ""

    val locationUpdateNeeded: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            // Stale when distance is exactly 0.0 or the last update is older than 300000 ms (5
            // minutes).
            return distance == 0.0 || (currentTime - locationUpdateTime) > 300000
        }

    /**
     * An empty snippet leaves cluster markers with the title only.
     */
    override fun getSnippet(): String = ""

    /**
     * A place left at the 0.0 defaults is placed at latitude 0, longitude 0.
     */
    override fun getPosition() = LatLng(latitude, longitude)

    override fun getTitle() = name

    /**
     * [compareTo] defines the Class sorting mechanism. In this case [distance] is used.
     *
     *
     * @param other is the other candidate of the same class that should be compared.
     * @return Int.
     */
    override fun compareTo(other: Place) = distance.compareTo(other.distance)

}
