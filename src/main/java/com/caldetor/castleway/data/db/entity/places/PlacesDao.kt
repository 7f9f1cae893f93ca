package com.caldetor.castleway.data.db.entity.places

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.caldetor.castleway.data.internal.Language
import kotlinx.coroutines.flow.Flow

/**
 * @Dao annotation is for defining data access object for the database creation.
 */
@Dao
interface PlacesDao {

    /**
     * Returns the places sorted by distance.
     *
     * @param query String is for search query for finding a place. It is matched against the
     * name or the description.
     * @param hideVisited Boolean hide or show visited places.
     * @param language [Language] of the places.
     */
    fun getPlaces(
        query: String = "",
        hideVisited: Boolean = false,
        language: Language = Language.EN,
    ): Flow<List<Place>> = getPlacesSortedByDistance(query, hideVisited, language)

    /**
     * @Query annotation keyword executes SQLite statement against the database with collating
     * sequence set to acts the same as [BINARY] ordering for ASCII characters, but upper and lower
     * case letters are considered equal for all other UTF-8 characters.
     *
     * @param query [String] Query search word for searching user typed word.
     * @param hideVisited [Boolean] hide or show visited places.
     * @param language [Language] of the places.
     */
    @Query("SELECT * FROM places WHERE (name LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%') AND language = :language AND (:hideVisited = 0 OR visited = 0) COLLATE NOCASE ORDER BY distance ASC")
    fun getPlacesSortedByDistance(
        query: String,
        hideVisited: Boolean,
        language: Language
    ): Flow<List<Place>>

    /**
     * @Query annotation keyword executes SQLite statement against the database on 'exec()' method
     * calls on the 'SQLiteDatabase' object. In this case the search is limited to one object.
     *
     * @param placeId Integer to search query for finding a place.
     * @param language [Language] of the place.
     */
    @Query("SELECT * FROM places WHERE id = :placeId AND language = :language LIMIT 1")
    fun getPlace(placeId: Int, language: Language = Language.EN): Flow<Place>

    /**
     * @Query annotation keyword executes SQLite statement against the database on 'exec()' method
     * calls on the 'SQLiteDatabase' object. Returns the places whose location needs an update.
     *
     * @param language [Language] of the places.
     */
    @Transaction
    @Query("SELECT * FROM places WHERE lat != 0 AND lng != 0 AND language = :language AND (location_update_time = 0 or (:language = language AND (strftime('%s','now') * 1000 - location_update_time) > 300000))")
    suspend fun getPlaceForUpdate(language: Language = Language.EN): List<Place>

    /**
     * @Query annotation keyword executes SQLite statement against the database on 'exec()' method
     * calls on the 'SQLiteDatabase' object. In this case the search is limited to one object.
     *
     * @param placeId Integer to search query for finding a place.
     * @param language [Language] of the place.
     */
    @Transaction
    @Query("SELECT * FROM places WHERE id = :placeId AND language = :language AND lat != 0 AND lng != 0 AND (location_update_time = 0 or (:language = language AND (strftime('%s','now') * 1000 - location_update_time) > 300000)) LIMIT 1")
    suspend fun getPlaceForUpdate(placeId: Int, language: Language = Language.EN): Place?

    /**
     * @param place [Place] Place object to be updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(place: Place)

    /**
     * @param places [Place] List of Place objects to be updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(places: List<Place>)

    /**
     * @param places [Place] List of Places objects on database initialization.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(places: List<Place>)

}
