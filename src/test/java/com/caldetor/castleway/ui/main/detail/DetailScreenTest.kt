/*
 * Exercises the detail screen end to end through the real app. Each test launches to the places
 * list, taps a row, and then drives the detail's views, menu and navigation. It checks results in
 * the views and in the stored row. The stored row is read through the same PlacesDao that the
 * screen's DetailViewModel holds, so writes made here reach the screen as the app's own writes
 * would. Ads are counted through log lines, and the whole run shares one log.
 */
package com.caldetor.castleway.ui.main.detail

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.castleway.AppLauncher.Companion.idleUntil
import com.caldetor.castleway.AppLauncher.Companion.launchToPlaces
import com.caldetor.castleway.R
import com.caldetor.castleway.data.db.entity.places.PlacesDao
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.places.PlacesAdapter
import com.google.android.gms.maps.MapView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The detail screen, reached as a user does: by tapping a place in the list. */
@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {
    /**
     * Set by open and tap; each test must call open before anything else.
     */
    private lateinit var activity: MainActivity
    private lateinit var detail: DetailFragment
    /**
     * Looked up on every access, because the fragment behind the nav host can be recreated.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // the app's own PlacesDao, as the screen's DetailViewModel holds it
    private val dao get() = DetailViewModel::class.java.getDeclaredField("placesDao").apply { isAccessible = true }
        .get(ViewModelProvider(detail)[DetailViewModel::class.java]) as PlacesDao

    private fun isOn(destination: Int) = host.navController.currentDestination?.id == destination
    /**
     * The count covers the whole test's log, so it only ever grows: 1 after the first ad, 2 after
     * the second.
     */
    private fun adsShown() = ShadowLog.getLogs().count { it.msg.startsWith("onAdShowedFullScreenContent") }
    /**
     * The row is read by the fragment's place_id argument, in the DAO's default language.
     */
    private fun stored() = runBlocking { dao.getPlace(detail.requireArguments().getInt("place_id")).first() }
    private fun <T : View> view(id: Int): T = detail.requireView().findViewById(id)
    /**
     * Robolectric records which resource id a drawable was created from, so icons can be compared
     * by id.
     */
    private fun drawableRes(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** Taps the list row showing [name], scrolling to it as a user would, and waits for the detail. */
    private fun tap(name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.places_recycler_view)
        fun places() = (list.adapter as PlacesAdapter).currentList
        fun row() = list.children.firstOrNull { it.findViewById<TextView>(R.id.list_item_name).text == name }
        assertTrue(idleUntil {
            // Until the row is bound, the helper scrolls to that place's index in the adapter and
            // returns false so the wait goes on. An unknown name gives -1, which is clamped to 0.
            row() != null || run { list.scrollToPosition(maxOf(0, places().indexOfFirst { it.name == name })); false }
        })
        row()!!.performClick()
        assertTrue(idleUntil { isOn(R.id.detailFragment) })
        // The primary navigation fragment is the fragment of the current destination.
        detail = host.childFragmentManager.primaryNavigationFragment as DetailFragment
        awaitBound()
    }

    /**
     * The title is set only once the place is bound, so a non-empty title means the screen shows
     * its data. Tests call this again after returning from the map.
     */
    private fun awaitBound() = assertTrue(idleUntil { detail.view?.findViewById<TextView>(R.id.place_title)?.text?.isNotEmpty() == true })

    private fun open(name: String) {
        activity = launchToPlaces().get()
        tap(name)
    }

    @Test
    fun detailShowsThePlace() {
        open("Wawel Royal Castle")
        val place = stored()
        val image = view<ImageView>(R.id.detail_toolbar_image)
        // Glide's result: the place's own image from assets/places, the launcher icon once it is missing
        assertTrue(idleUntil { image.drawable != null })
        // A BitmapDrawable that did not come from the launcher icon means the place's own image
        // was loaded.
        assertTrue(image.drawable is BitmapDrawable && drawableRes(image) != R.mipmap.ic_launcher)
        assertEquals("Wawel Royal Castle", view<CollapsingToolbarLayout>(R.id.toolbar_layout).title)
        assertEquals("Wawel Royal Castle", view<TextView>(R.id.place_title).text)
        val description = view<TextView>(R.id.place_description).text.toString()
        // The description keeps its paragraph breaks and "* " list markers.
        assertTrue(description.contains("courtyard.\n\nToday") && description.contains("museum.\n\n* The State Rooms"))
        assertEquals("Wawel 5, 31-001 Kraków", view<TextView>(R.id.place_address).text)
        // The distance view is visible exactly when the stored distance is above zero.
        assertTrue(idleUntil { view<View>(R.id.place_distance).isVisible == stored().distance > 0 })
        // The write goes through the DAO, so the screen's observed query redraws. 1234.5 m must
        // then read "1.2 km".
        runBlocking { dao.update(place.copy(distance = 1234.5)) }
        assertTrue(idleUntil { view<TextView>(R.id.place_distance).run { isVisible && text == "1.2 km" } })
        val visited = view<TextView>(R.id.place_visited)
        // An unvisited place shows grey text with the grey check icon.
        assertEquals(activity.getColor(R.color.color_app_grey), visited.currentTextColor)
        assertEquals(R.drawable.ic_check_circle_grey, shadowOf(visited.compoundDrawables[0]).createdFromResId)
        val map = view<MapView>(R.id.map_lite).map
        // The lite map's last marker and its camera both sit on the place's position.
        assertEquals(place.position, map.markers.last().position)
        assertEquals(place.position, map.cameraPosition.target)
        assertTrue(idleUntil { view<View>(R.id.detail_banner).isVisible })
        runBlocking { dao.update(place.copy(image = "missing.png")) }
        // An image name with no matching asset falls back to the launcher icon.
        assertTrue(idleUntil { image.drawable != null && drawableRes(image) == R.mipmap.ic_launcher })
    }

    @Test
    fun favouriteFabTogglesAndIsStored() {
        open("Ogrodzieniec Castle")
        val fab = view<FloatingActionButton>(R.id.fab_detail_fragment)
        // The border icon means not favourite. The icon flips at once on the click, and the stored
        // flag follows in the background.
        assertEquals(R.drawable.ic_favorite_border, drawableRes(fab))
        fab.performClick()
        assertEquals(R.drawable.ic_favorite_filled, drawableRes(fab))
        assertTrue(idleUntil { stored().favorite })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { isOn(R.id.placesFragment) })
        val drawer = activity.findViewById<NavigationView>(R.id.fragment_places_nav_view).menu as MenuBuilder
        // performItemAction selects the drawer's Favorites item as a tap would.
        drawer.performItemAction(drawer.children.first { it.title == activity.getString(R.string.favorites) }, 0)
        val list = activity.findViewById<RecyclerView>(R.id.places_recycler_view)
        // The filter is on when only this place remains and its row shows the favourite mark.
        assertTrue(idleUntil {
            list.adapter!!.itemCount == 1 && list.childCount == 1 &&
                list.getChildAt(0).findViewById<TextView>(R.id.list_item_name).text == "Ogrodzieniec Castle" &&
                list.getChildAt(0).findViewById<View>(R.id.list_item_favorite).isVisible
        })
    }

    @Test
    fun visitedTextTogglesAndIsStored() {
        open("Bobolice Castle")
        val visited = view<TextView>(R.id.place_visited)
        // True when the text colour and the left compound icon both match the given resources.
        fun shows(color: Int, icon: Int) =
            visited.currentTextColor == activity.getColor(color) && shadowOf(visited.compoundDrawables[0]).createdFromResId == icon
        visited.performClick()
        // Two clicks return the flag and the look to grey, so the toggle works both ways.
        assertTrue(idleUntil { stored().visited && shows(R.color.color_app_green, R.drawable.ic_check_circle) })
        visited.performClick()
        assertTrue(idleUntil { !stored().visited && shows(R.color.color_app_grey, R.drawable.ic_check_circle_grey) })
    }

    @Test
    fun detailMenuSharesShowsAboutAndRates() {
        open("Wawel Royal Castle")
        val place = stored()
        val menu = view<Toolbar>(R.id.detail_toolbar).menu
        // Share goes through a chooser that wraps a plain-text send intent carrying the name and
        // the description.
        menu.performIdentifierAction(R.id.action_detail_share_place, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("Wawel Royal Castle"))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(place.description))
        menu.performIdentifierAction(R.id.action_detail_about, 0)
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.isShowing)
        about.findViewById<View>(R.id.dialog_about_close_button).performClick()
        assertFalse(about.isShowing)
        // Rate opens a view intent whose URL ends in this app's package id.
        menu.performIdentifierAction(R.id.action_detail_rate, 0)
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.endsWith("details?id=com.caldetor.castleway"))
    }

    @Test
    fun distanceAndNavigateOpenOutsideNavigation() {
        open("Ogrodzieniec Castle")
        // A 52 km distance makes the distance view visible and so clickable.
        runBlocking { dao.update(stored().copy(distance = 52_000.0)) }
        assertTrue(idleUntil { view<View>(R.id.place_distance).isVisible })
        // The distance text and the navigate button start the same directions intent, with the
        // place's coordinates as daddr.
        for (id in listOf(R.id.place_distance, R.id.btn_map_navigate)) {
            view<View>(id).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("http://maps.google.com/maps?daddr=50.4531,19.5228", intent.dataString)
        }
    }

    @Test
    fun coverExploreAndAddressOpenTheMapOnThePlace() {
        open("Bobolice Castle")
        val place = stored()
        // Each of the three controls opens the map centred on the place. Back then returns to the
        // detail, which binds again.
        for (id in listOf(R.id.map_lite_cover, R.id.btn_map_explore, R.id.place_address)) {
            view<View>(id).performClick()
            assertTrue(idleUntil { isOn(R.id.mapFragment) })
            val map = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<MapView>(R.id.map_view).map
            assertTrue(idleUntil { map.cameraPosition.target == place.position })
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(idleUntil { isOn(R.id.detailFragment) })
            awaitBound()
        }
        // back from the map shows no ad; back from the detail shows one
        assertEquals(0, adsShown())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { isOn(R.id.placesFragment) })
        assertEquals(1, adsShown())
    }

    @Test
    fun backAndUpShowTheInterstitialThenTheList() {
        open("Wawel Royal Castle")
        activity.onBackPressedDispatcher.onBackPressed()
        // the ad loads first: the detail stays, with its progress bar
        assertTrue(isOn(R.id.detailFragment) && view<View>(R.id.place_progressbar).isVisible)
        assertTrue(idleUntil { isOn(R.id.placesFragment) })
        assertEquals(1, adsShown())
        tap("Wawel Royal Castle")
        val toolbar = view<Toolbar>(R.id.detail_toolbar)
        // The Up button is the toolbar's ImageButton whose drawable is the very instance of
        // navigationIcon.
        toolbar.children.first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        // Up behaves like back: the detail stays with its progress bar until the ad.
        assertTrue(isOn(R.id.detailFragment) && view<View>(R.id.place_progressbar).isVisible)
        assertTrue(idleUntil { isOn(R.id.placesFragment) })
        // The ad count is cumulative, so the second ad brings it to 2.
        assertEquals(2, adsShown())
    }
}
