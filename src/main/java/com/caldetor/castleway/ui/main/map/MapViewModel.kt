/*
 * Supplies the map screen with places read from PlacesDao and records how far the device is from a
 * place. getPlaces swaps the one source feeding the places MediatorLiveData and filters each
 * emission by the chosen MapFilter. onDeviceLocationChanged loads a place and measures the
 * distance when the place's locationUpdateNeeded flag is set. It passes a positive distance to
 * onPlaceDistanceChanged, which writes an updated copy back through the DAO.
 */
package com.caldetor.castleway.ui.main.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class MapViewModel @Inject constructor(
    private val dao: PlacesDao
) : ViewModel() {

    private val _places = MediatorLiveData<List<Place>>()
    val places: LiveData<List<Place>> = _places
    /**
     * Remembers the source added by the last getPlaces call so the next call can detach it.
     * Without this, an earlier filter would keep writing to _places alongside the new one.
     */
    private var placesSource: LiveData<List<Place>>? = null

    /**
     * take(1) ends the flow after its first place, so later database changes do not reach this
     * LiveData.
     */
    fun getPlace(placeId: Int, lang: Language): LiveData<Place> =
        dao.getPlace(placeId, lang).take(1).asLiveData()

    fun getPlaces(lang: Language, filter: MapFilter = MapFilter.ALL) = viewModelScope.launch {
        log("getPlaces called for filter: $filter")
        placesSource?.let { _places.removeSource(it) }
        _places.addSource(dao.getPlaces(language = lang).asLiveData().also { placesSource = it }) {
            val filteredList: List<Place> = when (filter) {
                MapFilter.ALL -> it
                MapFilter.VISITED -> it.filter { place -> place.visited }
                MapFilter.FAVORITE -> it.filter { place -> place.favorite }
            }
            _places.value = filteredList
        }
    }

    fun onDeviceLocationChanged(placeId: Int, location: Location, language: Language) =
        viewModelScope.launch {
            // If the DAO returns null for this id and language, the coroutine ends with no update.
            val place: Place = dao.getPlaceForUpdate(placeId, language) ?: return@launch
            if (place.locationUpdateNeeded) {
                log("onDeviceLocationChanged called for place " + place.name)
                // The result is in meters. A location exactly at the place's position gives 0,
                // which the check below skips.
                val distance = SphericalUtil.computeDistanceBetween(
                    LatLng(location.latitude, location.longitude),
                    place.getPosition()
                )
                if (distance > 0) {
                    onPlaceDistanceChanged(place, distance)
                }
            }
        }

    private fun onPlaceDistanceChanged(place: Place, distance: Double) =
        viewModelScope.launch {
            log("onPlaceDistanceChanged place location updated.")
            // locationUpdateTime is stored in epoch milliseconds. All other fields are copied unchanged.
            val updatedPlace: Place = place.copy(
                distance = distance,
                locationUpdateTime = System.currentTimeMillis()
            )
            dao.update(updatedPlace)
        }

    enum class MapFilter {
        VISITED, FAVORITE, ALL
    }
}
