/*
 * Drives the map screen through the real app, starting from AppLauncher's places list. It checks
 * markers, icons, map types and filters, the way into the detail and back, and the my-location
 * button. State is arranged by writing SQL straight into the app's database file. The helpers wait
 * with AppLauncher.idleUntil and fail the test when a wait times out.
 */
package com.caldetor.castleway.ui.main.map

import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.castleway.AppLauncher
import com.caldetor.castleway.R
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.places.PlacesAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapScreenTest {

    private lateinit var activity: MainActivity

    @Test
    fun mapShowsPlacesTypesFiltersAndDetails() {
        activity = AppLauncher.launchToPlaces().get()
        val places = activity.findViewById<RecyclerView>(R.id.places_recycler_view).adapter as PlacesAdapter
        // These writes happen before the map opens, so its first query reads them.
        sql("UPDATE places SET visited = 1 WHERE name = 'Wawel Royal Castle'")
        sql("UPDATE places SET favorite = 1 WHERE name = 'Malbork Castle'")
        pick(R.id.action_places_map)
        // Ten markers means every place in the list, as the next assert checks by name.
        waitFor { activity.findViewById<MapView>(R.id.map_view)?.map?.markers?.size == 10 }
        val map = map()
        assertEquals(places.currentList.map { it.name }.sorted(), map.markers.mapNotNull { it.title }.sorted())
        val visited = BitmapFactory.decodeStream(activity.assets.open("markers/marker_visited.png"))
        val default = BitmapFactory.decodeStream(activity.assets.open("markers/marker_default.png"))
        // Icons are compared pixel by pixel with the asset bitmaps: Wawel gets the visited marker,
        // and everything else, favourite Malbork included, gets the default one.
        map.markers.forEach { assertTrue(it.icon!!.bitmap!!.sameAs(if (it.title == "Wawel Royal Castle") visited else default)) }
        assertEquals(LatLng(50.06143, 19.93658), map.cameraPosition.target)

        // Each map-type menu item sets the matching GoogleMap type at once, with no wait.
        for ((item, type) in listOf(R.id.action_map_type_satellite to GoogleMap.MAP_TYPE_SATELLITE, R.id.action_map_type_terrain
            to GoogleMap.MAP_TYPE_TERRAIN, R.id.action_map_type_hybrid to GoogleMap.MAP_TYPE_HYBRID,
            R.id.action_map_type_normal to GoogleMap.MAP_TYPE_NORMAL)) {
            pick(item)
            assertEquals(type, map.mapType)
        }
        pick(R.id.action_places_filter_by_visited)
        waitFor { map.markers.map { it.title } == listOf("Wawel Royal Castle") }
        pick(R.id.action_places_filter_by_favorite)
        waitFor { map.markers.map { it.title } == listOf("Malbork Castle") }
        pick(R.id.action_places_filter_by_all)
        waitFor { map.markers.size == 10 }

        val niedzica = map.markers.first { it.title == "Niedzica Castle" }
        // Clicking a marker's info window opens the detail for that place.
        map.infoWindowClickListener!!.onInfoWindowClick(niedzica)
        waitFor { activity.findViewById<TextView>(R.id.place_title)?.text == "Niedzica Castle" }
        activity.onBackPressed()
        // Back returns to the map with the camera on Niedzica.
        waitFor { activity.findViewById<MapView>(R.id.map_view)?.map?.cameraPosition?.target == niedzica.position }
        val bar = activity.findViewById<Toolbar>(R.id.map_toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitFor { activity.findViewById<View>(R.id.places_recycler_view) != null }
    }

    @Test
    fun myLocationMovesToTheDeviceAndStoresTheDistance() {
        activity = AppLauncher.launchToPlaces().get()
        val list = activity.findViewById<RecyclerView>(R.id.places_recycler_view)
        list.scrollToPosition(0)
        // Row 0 is Wawel, the place nearest the Kraków device point.
        waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.list_item_name)?.text == "Wawel Royal Castle" }
        list.getChildAt(0).performClick()
        waitFor { activity.findViewById<TextView>(R.id.place_title)?.text == "Wawel Royal Castle" }
        activity.findViewById<View>(R.id.btn_map_explore).performClick()
        val wawel = LatLng(50.0541, 19.9354)
        waitFor { activity.findViewById<MapView>(R.id.map_view)?.map?.cameraPosition?.target == wawel }
        val map = map()
        // the places' markers are on the map, as a user sees them before pressing
        waitFor { map.markers.size >= 10 }
        assertTrue(map.isMyLocationEnabled)
        assertTrue(map.markers.any { it.title == "Wawel Royal Castle" && it.position == wawel })

        val manager = shadowOf(activity.getSystemService(LocationManager::class.java))
        // GPS is switched off while a Warsaw location is still simulated. The button then centres
        // on Warsaw, shows a device marker, and opens the location source settings.
        manager.setProviderEnabled(GPS_PROVIDER, false)
        manager.simulateLocation(Location(GPS_PROVIDER).apply { latitude = 52.2297; longitude = 21.0122 })
        val warsaw = LatLng(52.2297, 21.0122)
        val device = activity.getString(R.string.device_location)
        // the place's distance is fresh: nothing to store
        map.myLocationButtonClickListener!!.onMyLocationButtonClick()
        waitFor { map.markers.any { it.title == device && it.position == warsaw } }
        assertEquals(warsaw, map.cameraPosition.target)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity?.action)

        sql("UPDATE places SET location_update_time = 0 WHERE name = 'Wawel Royal Castle'")
        map.myLocationButtonClickListener!!.onMyLocationButtonClick()
        // The expected value is the Warsaw-to-Wawel distance, 253,303.4 m within 1 m, stored once
        // the row is made due.
        waitFor { Math.abs(distance("Wawel Royal Castle") - 253_303.4) < 1 }
        // the stored distance redraws the places; the camera stays on the device
        waitFor { map.markers.none { it.title == device } }
        // The extra idling gives any late camera move time to happen before the camera check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(warsaw, map.cameraPosition.target)
    }

    private fun waitFor(done: () -> Boolean) = assertTrue(AppLauncher.idleUntil(done))

    private fun map() = activity.findViewById<MapView>(R.id.map_view).map

    private fun pick(item: Int) {
        // The item is found on whichever toolbar is showing: the places toolbar or the map
        // toolbar.
        fun find() = listOf(R.id.fragment_places_toolbar, R.id.map_toolbar)
            .firstNotNullOfOrNull { activity.findViewById<Toolbar>(it)?.menu?.findItem(item) }
        waitFor { find() != null }
        // The item is dispatched through the activity as an options-menu selection would be.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, find()!!)
    }

    /**
     * Opens the app's database file directly; each call is a new connection, closed by use.
     */
    private fun db() = SQLiteDatabase.openDatabase(
        RuntimeEnvironment.getApplication().getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READWRITE)

    private fun sql(statement: String) = db().use { it.execSQL(statement) }

    private fun distance(name: String) = db().use { db ->
        db.rawQuery("SELECT distance FROM places WHERE name = ?", arrayOf(name)).use { it.moveToFirst(); it.getDouble(0) }
    }
}
