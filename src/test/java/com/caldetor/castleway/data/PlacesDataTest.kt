/*
 * Robolectric is used only for an application context, so that Room can build in-memory databases.
 * Besides the rules in the class comment, one test runs the 1→2 migration on current rows. Each
 * database test builds its own database and closes it, so rows never carry over between tests.
 */
package com.caldetor.castleway.data

import androidx.room.Room
import com.caldetor.castleway.data.datasource.LocalDataSource
import com.caldetor.castleway.data.db.AppDatabase
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.db.migration.DbMigrations
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.ui.main.map.location.getDistance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The rules the places list rests on: the data file's parsing, the DAO's list query, distance texts. */
@RunWith(RobolectricTestRunner::class)
class PlacesDataTest {

    @Test
    fun dataFileLinesBecomePlacesUntilABadLine() {
        // The path is a classpath resource. The expected list has exactly three names, so lines
        // from the first bad one onward are dropped.
        val places = LocalDataSource.getPlaces("/places_parse_test.txt")
        assertEquals(listOf("Eagle Rock", "Zamek Krzyżacki", "Kale"), places.map { it.name })
        val rock = places[0]
        assertEquals(12, rock.categoryId)
        assertEquals(Language.EN, rock.language)
        // Pairs let one assert check both flags together.
        assertEquals(true to false, rock.eagles to rock.teutonic)
        assertEquals("rock.png", rock.image)
        assertEquals(50.45 to 19.52, rock.latitude to rock.longitude)
        assertEquals("Hill 1, Podzamcze", rock.address)
        // The stored description keeps its blank lines and "* " markers exactly as in the file.
        assertEquals("Ruins on a rock.\n\n* A tower\n\n* A gate\n\nOpen in summer.", rock.description)
        assertEquals(Language.PL, places[1].language)
        assertEquals(false to true, places[1].eagles to places[1].teutonic)
        assertEquals(Language.TR, places[2].language)
        // A missing resource yields an empty list rather than an exception.
        assertTrue(LocalDataSource.getPlaces("/no_such_file.txt").isEmpty())
    }

    @Test
    fun listQueryMatchesNameOrDescriptionInTheLanguageHidesVisitedAndOrdersByDistance() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.placeDao()
        // Ids are left to Room. Zamek has no distance and is the only PL row.
        dao.insert(listOf(
            Place(name = "Far Castle", description = "On a hill", distance = 9000.0),
            Place(name = "Near Tower", description = "A small castle", distance = 100.0, visited = true),
            Place(name = "Mid Keep", description = "By a lake", distance = 500.0),
            Place(name = "Zamek", description = "Castle in Polish", language = Language.PL),
        ))
        // The defaults mean no search text, nothing hidden and English.
        fun names(query: String = "", hideVisited: Boolean = false, language: Language = Language.EN) =
            runBlocking { dao.getPlaces(query, hideVisited, language).first().map { it.name } }
        // Rows come in ascending distance order (100, 500, 9000), and the PL row is left out.
        assertEquals(listOf("Near Tower", "Mid Keep", "Far Castle"), names())
        // "CASTLE" matches case-insensitively: Far Castle through its name and Near Tower through
        // its description; Mid Keep matches neither.
        assertEquals(listOf("Near Tower", "Far Castle"), names("CASTLE"))
        // Near Tower is the only visited row, so it is the one hidden.
        assertEquals(listOf("Mid Keep", "Far Castle"), names(hideVisited = true))
        // In PL only Zamek is a candidate, and its description contains "Castle".
        assertEquals(listOf("Zamek"), names("castle", language = Language.PL))
        db.close()
    }

    @Test
    fun migrationOneToTwoMendsTheStoredRows() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.placeDao()
        dao.insert(listOf(
            Place(name = "Castle Chudów"),
            Place(name = "Zamek Czarne", address = "Strumykowa 2, 58-500 Jelenia Góra", image = "a.png"),
            Place(name = "Castle Czarne", address = "77-330 Czarne", image = "a.png"),
        ))
        // The migration runs straight on Room's open SQLite connection, so it rewrites rows that
        // were inserted under the current schema.
        DbMigrations.MIGRATION_1_2.migrate(db.openHelper.writableDatabase)
        // The results are compared as a set, so query order does not matter here.
        val places = dao.getPlaces().first().map { listOf(it.name, it.latitude, it.longitude, it.image) }.toSet()
        // Chudów gains coordinates, the Jelenia Góra row gains the city in its name, and the
        // second Czarne row gains an image; the other fields stay as inserted.
        assertEquals(setOf(listOf("Castle Chudów", 50.1947127, 18.7701566, ""),
            listOf("Zamek Czarne Jelenia Góra", 0.0, 0.0, "a.png"),
            listOf("Castle Czarne", 0.0, 0.0, "czarnekrzyzacki.jpg")), places)
        db.close()
    }

    @Test
    fun distanceTextUsesMetresBelowOneKilometreAndKilometresAbove() {
        // The default locale decides the decimal separator, so US pins it to a dot.
        Locale.setDefault(Locale.US)
        assertEquals("42.0 m", getDistance(42.0))
        assertEquals("250.00 m", getDistance(250.0))
        // Above a kilometre the text is in km: 1500 m reads 1.5 km and 12345 m reads 12.35 km.
        assertEquals("1.5 km", getDistance(1500.0))
        assertEquals("12.35 km", getDistance(12345.0))
    }
}
