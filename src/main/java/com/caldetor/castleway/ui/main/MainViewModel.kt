/*
 * Turns the search text and the stored filter preferences into a places query that re-runs
 * whenever either changes, then narrows each result to the chosen list type and publishes it
 * through one MediatorLiveData. Set contentType before calling places(), because places() reads it
 * only at that moment. The chosen sort order is kept in selectedSortType, so later emissions keep
 * it. Preference changes are written through PreferenceManager and come back into the query
 * through preferenceFlow.
 */
package com.caldetor.castleway.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.db.entity.places.PlacesDao
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.data.internal.SortType
import com.caldetor.castleway.data.prefs.PreferenceManager
import com.caldetor.castleway.utils.log

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(private val placesDao: PlacesDao, private val preferences: PreferenceManager) :
    ViewModel() {

    /**
     * Starts empty; each new value re-runs the query through combine below.
     */
    val searchQuery = MutableStateFlow("")

    /**
     * Read only when places() is called, so a later change has no effect until places() is called
     * again.
     */
    var contentType: ListType = ListType.ALL
    var contentName = ""

    // Re-queries the places whenever the search text or the filter preferences change
    private val placesFlow = combine(
        searchQuery,
        preferences.preferenceFlow
    ) { query, prefs ->
        FilteredQuery(query, prefs)
    }.flatMapLatest { query ->
        log("\nFilter changed: $query")
        // flatMapLatest cancels the previous DAO flow, so results of an older query cannot arrive
        // after those of a newer one.
        placesDao.getPlaces(
            query = query.searchQuery,
            hideVisited = query.prefs.hideVisited,
            language = query.prefs.language
        )
    }

    /**
     * Every call to places() returns this same object, so an observer keeps receiving lists across
     * list type changes.
     */
    private val allItems = MediatorLiveData<List<Place>>()
    private var itemsSource: LiveData<List<Place>>? = null
    private var selectedSortType = SortType.BY_DISTANCE

    fun places(): LiveData<List<Place>> {
        // The callback filters by this captured copy, so reassigning contentType later does not
        // change what the current source shows.
        val contentType = contentType
        log("places() - called for categorizing: $contentType")
        viewModelScope.launch {
            // Each new emission replaces allItems.value with a freshly filtered list, sorted by
            // name again when that order was chosen (the query itself orders by distance).
            // The previous list type's source is dropped, so only this one writes allItems.
            itemsSource?.let { allItems.removeSource(it) }
            allItems.addSource(placesFlow.asLiveData().also { itemsSource = it }) { places ->
                allItems.value =
                    when (contentType) {
                        ListType.FAVORITE -> {
                            places.filter { place ->
                                place.favorite
                            }
                        }
                        ListType.VISITED -> {
                            places.filter { place ->
                                place.visited
                            }
                        }
                        ListType.TEUTONIC -> {
                            places.filter { place ->
                                place.teutonic
                            }
                        }
                        ListType.EAGLES -> {
                            places.filter { place ->
                                place.eagles
                            }
                        }
                        ListType.ALL -> places
                        is ListType.Category -> {
                            places.filter { place ->
                                place.categoryId == contentType.categoryID
                            }
                        }
                    }.let { items -> if (selectedSortType == SortType.BY_NAME) items.sortedBy { it.name } else items }
            }
        }
        return allItems
    }

    fun onHideVisitedClicked(hideVisited: Boolean) = viewModelScope.launch {
        preferences.updateHideVisited(hideVisited)
    }

    fun onUpdateLanguageClicked(language: Language) = viewModelScope.launch {
        preferences.updateLanguage(language)
    }

    /**
     * Sorts the list already shown, for example distances 3.0 and 1.2 become 1.2 and 3.0. If no
     * list has arrived yet, the value is null and only the choice is stored, which the next
     * emission applies.
     */
    fun onSortTypeSelected(sortType: SortType) = viewModelScope.launch {
        selectedSortType = sortType
        val sortedItems = if (sortType == SortType.BY_NAME) {
            allItems.value?.sortedBy { place ->
                place.name
            }
        } else {
            allItems.value?.sortedBy { place ->
                place.distance
            }
        }
        log("items updated size: ${sortedItems?.size}")
        if (sortedItems != null) {
            allItems.value = sortedItems
        }
    }

    /**
     * Suspends until preferenceFlow emits, then returns that single stored hideVisited value.
     */
    suspend fun getHideVisitedValue(): Boolean = preferences.preferenceFlow.first().hideVisited
}
