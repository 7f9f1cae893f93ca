/*
 * Tests the detail screen's rules without opening the screen. They cover Place's staleness flag
 * and distance text, and the Safe Args bundle for place_id. They also check that DetailViewModel
 * rewrites only stale rows in the requested language. The database test reuses
 * AppLauncher.idleUntil, because the view model writes in the background.
 */
package com.caldetor.castleway.ui.main.detail

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.room.Room
import com.caldetor.castleway.AppLauncher.Companion.idleUntil
import com.caldetor.castleway.data.db.AppDatabase
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.ui.main.places.PlacesFragmentDirections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the detail screen rests on: when a distance is stale, how it reads, the place_id argument. */
@RunWith(RobolectricTestRunner::class)
class DetailRulesTest {
    /**
     * Returns an epoch-millisecond time N minutes before now; the 60_000L literal keeps the
     * product in Long.
     */
    private val minutesAgo = { minutes: Int -> System.currentTimeMillis() - minutes * 60_000L }

    @Test
    fun placeNeedsALocationUpdateWhenUnmeasuredOrOlderThanFiveMinutesAndReadsItsDistance() {
        assertTrue(Place("A").locationUpdateNeeded)
        assertFalse(Place("A", distance = 10.0).locationUpdateNeeded)
        assertFalse(Place("A", distance = 10.0, locationUpdateTime = minutesAgo(4)).locationUpdateNeeded)
        // 4 minutes counts as fresh and 6 as stale, so the five-minute limit lies between them.
        assertTrue(Place("A", distance = 10.0, locationUpdateTime = minutesAgo(6)).locationUpdateNeeded)
        // unmeasured reads empty; the text forms themselves are PlacesDataTest's
        assertEquals(listOf("", "1.5 km"), listOf(0.0, 1500.0).map { Place("A", distance = it).distanceText })
    }

    @Test
    fun detailArgumentsRequirePlaceId() {
        // The generated direction puts place_id into its arguments bundle, and fromBundle reads it
        // back.
        val directions = PlacesFragmentDirections.actionNavPlacesToNavDetail(7)
        assertEquals(7, DetailFragmentArgs.fromBundle(directions.arguments).placeId)
        // place_id has no default, so an empty bundle is rejected.
        assertThrows(IllegalArgumentException::class.java) { DetailFragmentArgs.fromBundle(Bundle()) }
    }

    @Test
    fun deviceLocationUpdatesStaleDistancesAndLeavesFreshPlacesAlone() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.placeDao()
        // Wawel, 816 m from the device in Kraków
        fun wawel(name: String, time: Long, language: Language = Language.EN) =
            Place(name, latitude = 50.0541, longitude = 19.9354, distance = 5.0, locationUpdateTime = time, language = language)
        val fresh = wawel("Fresh", minutesAgo(1))
        val polish = wawel("Stale PL", minutesAgo(10), Language.PL)
        // The rows are inserted in this order, so Room gives them ids 1, 2 and 3: Fresh, Stale and
        // Stale PL.
        runBlocking { dao.insert(listOf(fresh, wawel("Stale", minutesAgo(10)), polish)) }
        val device = Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0614; longitude = 19.9366 }
        // The update runs in the background; the asserts below poll for its result.
        DetailViewModel(dao).onDeviceLocationProvided(device, Language.EN)
        fun stored(id: Int, language: Language = Language.EN) = runBlocking { dao.getPlace(id, language).first() }
        // Every row starts at the seeded 5.0 m, so a change on row 2 shows that the write has
        // happened.
        assertTrue(idleUntil { stored(2).distance != 5.0 })
        // The expected value is the distance from the Kraków device point to Wawel, with a 1 m
        // tolerance.
        assertEquals(816.0, stored(2).distance, 1.0)
        assertFalse(stored(2).locationUpdateNeeded)
        // The fresh row is untouched in every field. The PL row is stale, but it is not in the
        // requested language, so it stays as inserted.
        assertEquals(fresh.copy(id = 1), stored(1))
        assertEquals(polish.copy(id = 3), stored(3, Language.PL))
        db.close()
    }
}
