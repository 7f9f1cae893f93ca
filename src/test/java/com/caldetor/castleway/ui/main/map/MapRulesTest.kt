/*
 * Tests MapViewModel's rules against an in-memory fake of PlacesDao. The fake hands out a separate
 * MutableStateFlow for each list query and records every single-place update. This lets a test
 * emit late data on an old query or check whether a distance was written. The argument defaults
 * and the app-name-to-language mapping are also checked here.
 */
package com.caldetor.castleway.ui.main.map

import android.content.ContextWrapper
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import com.caldetor.castleway.INVALID_ID
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.db.entity.places.PlacesDao
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.ui.main.map.MapViewModel.MapFilter
import com.caldetor.castleway.ui.utils.getAppLanguage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapRulesTest {

    /**
     * The ids are distinct and out of insertion order, so lookups cannot rely on list position.
     */
    private val wawel = Place("Wawel", latitude = 50.0541, longitude = 19.9354, visited = true, id = 3)
    private val malbork = Place("Malbork", latitude = 54.0397, longitude = 19.0278, favorite = true, id = 1)
    private val ksiaz = Place("Książ", latitude = 50.8422, longitude = 16.2919, id = 6)

    // each query a flow of its own, as Room's: each emits at its own time
    private class Dao(val all: List<Place>) : PlacesDao {
        // Every flow handed out is kept, so a test can push new rows into an earlier query.
        val queries = mutableListOf<MutableStateFlow<List<Place>>>()
        var forUpdate: Place? = null
        val updated = mutableListOf<Place>()
        override fun getPlacesSortedByDistance(query: String, hideVisited: Boolean, language: Language) =
            MutableStateFlow(all).also { queries += it }
        override fun getPlace(placeId: Int, language: Language) = flowOf(all.first { it.id == placeId })
        override suspend fun getPlaceForUpdate(language: Language) = all
        // This returns forUpdate whatever placeId is asked for; update tests set it before each
        // call.
        override suspend fun getPlaceForUpdate(placeId: Int, language: Language) = forUpdate
        // Only single-place updates are recorded; list updates and inserts are ignored.
        override suspend fun update(place: Place) { updated += place }
        override suspend fun update(places: List<Place>) {}
        override suspend fun insert(places: List<Place>) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun filtersShowTheLastChosenFilter() {
        val dao = Dao(listOf(wawel, malbork, ksiaz))
        val viewModel = MapViewModel(dao)
        // An observer keeps the LiveData active, so its value follows the queries.
        viewModel.places.observeForever {}
        fun shown() = viewModel.places.value!!.map { it.name }
        // getPlaces starts the query; idling lets it emit before the names are read.
        fun shown(filter: MapFilter) = viewModel.getPlaces(Language.EN, filter).let { idle(); shown() }
        assertEquals(listOf("Wawel", "Malbork", "Książ"), shown(MapFilter.ALL))
        assertEquals(listOf("Wawel"), shown(MapFilter.VISITED))
        assertEquals(listOf("Malbork"), shown(MapFilter.FAVORITE))
        // The first query (from ALL) emits late with Książ now a favourite. Only Malbork stays, so
        // the shown list still comes from the FAVORITE query.
        dao.queries.first().value = listOf(wawel, malbork, ksiaz.copy(favorite = true))
        idle()
        assertEquals(listOf("Malbork"), shown())
    }

    @Test
    fun distanceIsStoredOnlyWhenDue() {
        val dao = Dao(emptyList())
        val viewModel = MapViewModel(dao)
        fun update(place: Place?, lat: Double = 50.0614, lng: Double = 19.9366): Boolean {
            dao.forUpdate = place
            val device = Location("gps").apply { latitude = lat; longitude = lng }
            // The helper counts a call as done when its job completed without cancellation. The
            // default position is the Kraków device point.
            return viewModel.onDeviceLocationChanged(3, device, Language.EN).also { idle() }.let { it.isCompleted && !it.isCancelled }
        }
        // A time of 0 makes the row due, so the distance to Wawel, 816.23 m, is stored.
        assertTrue(update(wawel.copy(locationUpdateTime = 0)))
        assertEquals(816.23, dao.updated.single().distance, 0.01)
        // The stored time is stamped with the current time.
        assertTrue(System.currentTimeMillis() - dao.updated.single().locationUpdateTime < 60_000)
        // not stored: updated in the last 5 minutes (no row, or not due), or the device on the place
        assertTrue(update(null))
        assertTrue(update(wawel.copy(distance = 900.0, locationUpdateTime = System.currentTimeMillis())))
        // The device at Wawel's own coordinates makes the distance zero, and nothing is stored.
        assertTrue(update(wawel.copy(locationUpdateTime = 0), 50.0541, 19.9354))
        // Only the first call wrote a row.
        assertEquals(1, dao.updated.size)
    }

    @Test
    fun argumentsDefaultToNoPlace() {
        assertEquals(INVALID_ID, MapFragmentArgs().placeId)
        assertEquals(INVALID_ID, MapFragmentArgs.fromBundle(Bundle()).placeId)
        // placeId survives a round trip through a bundle.
        assertEquals(7, MapFragmentArgs.fromBundle(MapFragmentArgs(7).toBundle()).placeId)
    }

    @Test
    fun appLanguageFollowsTheAppName() {
        val app = RuntimeEnvironment.getApplication()
        // The wrapper's Resources return the given name for any string id, so getAppLanguage sees
        // that app name.
        fun language(appName: String) = object : ContextWrapper(app) {
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getString(id: Int) = appName
            }
        }.getAppLanguage()
        assertEquals(Language.EN, app.getAppLanguage())
        assertEquals(Language.PL, language("NaZamek Pro"))
        assertEquals(Language.TR, language("Istanbul Tur Rehberi"))
        // Adding " Pro" turns the Turkish name back to EN, so matching on a prefix alone would not
        // give this result.
        assertEquals(Language.EN, language("Istanbul Tur Rehberi Pro"))
    }
}
