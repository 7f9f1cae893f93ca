/*
 * Exposes one place for the detail screen as LiveData and writes favorite or visited changes back
 * as copies through the DAO. When a device location arrives, it waits until places exist,
 * recomputes distances for rows flagged for update and stores them in one batch.
 */
package com.caldetor.castleway.ui.main.detail

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.db.entity.places.PlacesDao
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.utils.log
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class DetailViewModel @Inject constructor(
  private val placesDao: PlacesDao
) : ViewModel() {

  fun getPlace(placeId: Int, lang: Language): LiveData<Place> = placesDao.getPlace(placeId, lang).asLiveData()

  fun onPlaceFavoriteChanged(place: Place, favorite: Boolean) = viewModelScope.launch { placesDao.update(place.copy(favorite = favorite)) }

  fun onPlaceVisitedChanged(place: Place, visited: Boolean) = viewModelScope.launch { placesDao.update(place.copy(visited = visited)) }

  fun onDeviceLocationProvided(location: Location, language: Language) = viewModelScope.launch {
    // On the first launch this call creates the DB, whose rows are seeded later: wait for them.
    placesDao.getPlaces(language = language).first { it.isNotEmpty() }
    // Only rows whose locationUpdateNeeded is true are kept, and each row's flag is logged during
    // filtering.
    val places = placesDao.getPlaceForUpdate(language).filterNot { log("locationUpdateNeeded: ${it.locationUpdateNeeded}"); !it.locationUpdateNeeded }
      .mapNotNull {
        val distance = SphericalUtil.computeDistanceBetween(LatLng(location.latitude, location.longitude), it.position)
        // A distance of exactly 0, such as a device standing on the place's position, drops the
        // row, so its stored distance and update time stay unchanged.
        if (distance > 0)
          it.copy(distance = distance, locationUpdateTime = System.currentTimeMillis())
        else
          null
      }
    // Skips the database write when no row qualified.
    if (places.isNotEmpty())
      placesDao.update(places)
  }

}
