/*
 * Room database holding the places table, with a converter that stores Language as its ordinal.
 * When the database file is first created, Callback parses the bundled places resource. It then
 * inserts the rows through PlacesDao on an application-scoped coroutine. The database is taken
 * from a Provider only inside onCreate, not when Callback is constructed.
 */
package com.caldetor.castleway.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.caldetor.castleway.data.datasource.LocalDataSource
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.db.entity.places.PlacesDao
import com.caldetor.castleway.data.di.ApplicationScope
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.utils.log
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Database(
    entities = [
        Place::class],

    version = 1

)
@TypeConverters(AppDatabase.Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun placeDao(): PlacesDao

    class Converters {
        /**
         * Because ordinals are stored, reordering Language constants changes how existing rows
         * decode, and an unknown ordinal throws.
         */
        @TypeConverter
        fun toLanguage(value: Int) = Language.values()[value]

        @TypeConverter
        fun fromLanguage(value: Language) = value.ordinal
    }

    class Callback @Inject constructor(
        private val appDatabase: Provider<AppDatabase>,
        @ApplicationScope private val appScope: CoroutineScope
    ) : RoomDatabase.Callback() {
        /**
         * Runs only when the database file is first created, not on later opens, so seeding
         * happens once per new database.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)

            val dao = appDatabase.get().placeDao() // Lazy get the DAO

            // Use application scope to avoid blocking onCreate
            appScope.launch {
                val places = LocalDataSource.getPlaces("/app_data_ist.txt")
                log("Places size: ${places.size}")
                // insert ignores conflicting rows. Each parsed place has id 0, so each row gets a
                // new generated id.
                dao.insert(places) // Insert to table
            }
        }
    }
}
