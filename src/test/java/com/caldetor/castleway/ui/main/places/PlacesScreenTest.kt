/*
 * Drives the places list of MainActivity under Robolectric the way a user would: it picks drawer
 * items and toolbar menu actions, types into the toolbar's search view and marks places through
 * the detail screen's view model. Each test starts from AppLauncher.launchToPlaces. Every read of
 * the screen goes through getters that look the views up again on the controller's current
 * activity, so they keep working after a recreate or a second launch. The list updates
 * asynchronously, so assertions first wait through AppLauncher.idleUntil for the expected names or
 * marks and only then check them.
 */
package com.caldetor.castleway.ui.main.places

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.castleway.AppLauncher
import com.caldetor.castleway.R
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.detail.DetailViewModel
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The places screen as a user works it. */
@RunWith(RobolectricTestRunner::class)
class PlacesScreenTest {

    /**
     * Reassigned before every test and again by the second launch in the first test;
     * controller.recreate keeps this controller but swaps the activity that get returns.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val list get() = activity.findViewById<RecyclerView>(R.id.places_recycler_view)
    private val toolbar get() = activity.findViewById<Toolbar>(R.id.fragment_places_toolbar)
    /**
     * The names and marks asserted come from the list submitted to the adapter, not from the rows
     * on screen; row is what checks the actual views.
     */
    private val places get() = (list.adapter as PlacesAdapter).currentList

    @Before
    fun start() {
        controller = AppLauncher.launchToPlaces()
    }

    /** The names the screen shows, once the list has settled on [expected] (or after 10 s). */
    private fun shown(expected: List<String>? = null): List<String> {
        // A hidden list counts as empty, so a search with no match reads as emptyList even while
        // the adapter still holds the earlier places.
        fun now() = if (list.visibility == View.VISIBLE) places.map { it.name } else emptyList()
        // With expected null the condition holds from the start, so only an expected list makes
        // this wait; a timeout is not an error here, and it is the caller's assert that fails.
        AppLauncher.idleUntil { expected == null || now() == expected }
        return now()
    }

    /** Idles the main looper for [ms], for a list that must not change. */
    private fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        // Waits on the wall clock instead of a condition, because the list is meant to stay the
        // same and any condition on it would hold at once; with the default, that is just over
        // 1000 ms.
        AppLauncher.idleUntil { System.currentTimeMillis() > end }
    }

    private fun pickDrawer(title: Int) {
        // performItemAction on the MenuBuilder runs the item as a tap would and reaches the
        // navigation listener; the item is matched by its shown title, and first throws
        // NoSuchElementException if no visible item has that title.
        val menu = activity.findViewById<NavigationView>(R.id.fragment_places_nav_view).menu
        (menu as MenuBuilder).performItemAction(menu.visibleItems.first { it.title == activity.getString(title) }, 0)
        // The condition holds at once, so callers that need the list to change wait for that
        // themselves afterwards.
        AppLauncher.idleUntil { true }
    }

    private fun pickMenu(id: Int) {
        // Flags 0 run the toolbar item as a tap would, through the menu's item-selected handling.
        toolbar.menu.performIdentifierAction(id, 0)
        AppLauncher.idleUntil { true }
    }

    private fun search(text: String) {
        val item = toolbar.menu.findItem(R.id.action_places_search)
        // Expanded first, as a tap on the search icon would, and setQuery with submit false only
        // changes the text, as typing does, without submitting.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(text, false)
    }

    /** The row showing [name], scrolled to as a user would. */
    private fun row(name: String): View {
        // Only attached children are searched, so a row scrolled out of view is not found.
        fun find() = list.children.firstOrNull { it.findViewById<TextView>(R.id.list_item_name).text == name }
        // Each failed check scrolls to the place's index in the adapter list and returns false, so
        // the wait repeats until layout brings the row on screen; a name not in the list never
        // appears, and the !! below throws once the wait gives up.
        AppLauncher.idleUntil { find() != null || run { list.scrollToPosition(places.indexOfFirst { it.name == name }); false } }
        return find()!!
    }

    /** Marks places as the detail screen does, through its view model. */
    private fun detailViewModel(): DetailViewModel {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Takes the view model from the nav host's first child fragment, the screen now shown, so
        // no detail screen has to be opened; ViewModelProvider creates the view model there on
        // first use.
        return ViewModelProvider(host.childFragmentManager.fragments[0]).get(DetailViewModel::class.java)
    }

    private fun mark(place: Place, favorite: Boolean = false, visited: Boolean = false) {
        val vm = detailViewModel()
        // favorite true sets only the favorite mark; otherwise visited is written as given, so
        // mark(p) with both flags false clears visited.
        if (favorite) vm.onPlaceFavoriteChanged(place, true) else vm.onPlaceVisitedChanged(place, visited)
        // Waits until the adapter's copy of that place differs from the Place passed in, in either
        // mark; this works only because callers pass the row as it was read before the change.
        AppLauncher.idleUntil { places.any { it.id == place.id && (it.favorite != place.favorite || it.visited != place.visited) } }
    }

    @Test
    fun listShowsTheSeededPlacesOfTheAppLanguageClosestFirstWithTheirMarks() {
        assertEquals(activity.getString(R.string.all_places), toolbar.title)
        val names = shown()
        assertEquals(10, names.size)
        assertTrue(names.none { it.startsWith("Zamek") })
        // The distances must already be ascending, so the default order is closest first.
        assertEquals(places.map { it.distance }.sorted(), places.map { it.distance })
        assertEquals("Wawel Royal Castle", names.first())
        // Both rows are read before their marks, so row 1 must end up showing only the favorite
        // icon and row 2 only the visited mark, which the loop checks over rows 0 to 2.
        mark(places[1], favorite = true)
        mark(places[2], visited = true)
        for (position in 0..2) {
            val row = row(names[position])
            assertEquals(position == 1, row.findViewById<View>(R.id.list_item_favorite).visibility == View.VISIBLE)
            assertEquals(position == 2, row.findViewById<View>(R.id.list_item_name_visited).visibility == View.VISIBLE)
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.list_item_distance).visibility)
            // The image loads asynchronously and the progress view turns gone when it is done;
            // after that the drawable must be a bitmap that was not made from the launcher icon
            // resource.
            AppLauncher.idleUntil { row.findViewById<View>(R.id.list_item_progress).visibility == View.GONE }
            val image = row.findViewById<ImageView>(R.id.list_item_image).drawable
            assertTrue(image is BitmapDrawable && shadowOf(image).createdFromResId != R.mipmap.ic_launcher)
        }
        // a second start finds the places already seeded
        controller = AppLauncher.launchToPlaces()
        // The relaunch still lists ten places, so the seed data is not inserted a second time.
        assertEquals(10, shown().size)
    }

    @Test
    fun searchNarrowsByNameOrDescriptionAndADrawerPickClearsIt() {
        search("wawel")
        assertEquals(listOf("Wawel Royal Castle"), shown(listOf("Wawel Royal Castle")))
        search("HUNGARIAN") // only in Niedzica's description
        assertEquals(listOf("Niedzica Castle"), shown(listOf("Niedzica Castle")))
        search("no such castle")
        assertEquals(emptyList<String>(), shown(emptyList()))
        // With no match the list is hidden and the not-found text is shown in its place.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.places_tv_not_found).visibility)
        pickDrawer(R.string.all_places)
        // The result of idleUntil is ignored; the assert on the next line is what fails if the ten
        // places never come back.
        AppLauncher.idleUntil { shown().size == 10 }
        assertEquals(10, shown().size)
        assertEquals("", (toolbar.menu.findItem(R.id.action_places_search).actionView as SearchView).query.toString())
    }

    @Test
    fun drawerItemsListWhatTheyNameAndTheTitleFollows() {
        // Read before marking, because mark compares the adapter's rows with this unchanged copy.
        val malbork = places.first { it.name == "Malbork Castle" }
        mark(malbork, favorite = true)
        mark(places.first { it.name == "Kórnik Castle" }, visited = true)
        // Each drawer title is paired with the set it must list; the favorites and visited entries
        // rely on the two marks made just above.
        val cases = listOf(
            R.string.eagle_nests to setOf("Ogrodzieniec Castle", "Bobolice Castle"),
            R.string.teutonic_castles to setOf("Malbork Castle", "Golub-Dobrzyń Castle"),
            R.string.malopolskie to setOf("Wawel Royal Castle", "Niedzica Castle"),
            R.string.wielkopolskie to setOf("Kórnik Castle"),
            R.string.favorites to setOf("Malbork Castle"),
            R.string.visited to setOf("Kórnik Castle"),
        )
        for ((title, expected) in cases) {
            pickDrawer(title)
            AppLauncher.idleUntil { shown().toSet() == expected }
            assertEquals(expected, shown().toSet())
            assertEquals(activity.getString(title), toolbar.title)
        }
        // a filter, then a search: only the filter's places that match
        pickDrawer(R.string.eagle_nests)
        search("castle")
        settle()
        // Every name contains Castle, so the search keeps everything and the filter alone decides
        // what is shown.
        assertEquals(setOf("Ogrodzieniec Castle", "Bobolice Castle"), shown().toSet())
        pickDrawer(R.string.all_places)
        AppLauncher.idleUntil { shown().size == 10 }
        assertEquals(10, shown().size)
        // a recreate (a rotation) keeps the picked list and its title, which a share pick leaves
        pickDrawer(R.string.favorites)
        pickDrawer(R.string.share)
        controller.recreate()
        assertEquals(listOf("Malbork Castle"), shown(listOf("Malbork Castle")))
        assertEquals(activity.getString(R.string.favorites), toolbar.title)
    }

    @Test
    fun sortReordersTheList() {
        val byDistance = shown()
        pickMenu(R.id.action_places_sort_by_name)
        assertEquals(byDistance.sorted(), shown(byDistance.sorted()))
        // Proves that the distance order differs from alphabetical order; otherwise the first
        // assert would pass even if no sort ran.
        assertFalse(byDistance == byDistance.sorted())
        // the order stays when the places change
        mark(places.first { it.name == "Wawel Royal Castle" }, favorite = true)
        assertEquals(byDistance.sorted(), shown(byDistance.sorted()))
        pickMenu(R.id.action_places_sort_by_distance)
        assertEquals(byDistance, shown(byDistance))
    }

    @Test
    fun hideVisitedIsStoredAndCheckedWhenTheScreenComesBack() {
        // Removes the Wawel entry and keeps the other names in distance order, which is what must
        // remain once visited places are hidden.
        val others = shown() - "Wawel Royal Castle"
        mark(places.first { it.name == "Wawel Royal Castle" }, visited = true)
        pickMenu(R.id.action_places_hide_visited)
        assertEquals(others, shown(others))
        controller.recreate()
        // After recreate the menu is built again, and the checked state must come back from the
        // stored setting; ?. is needed because findItem gives null until a menu with that item
        // exists.
        AppLauncher.idleUntil { toolbar.menu.findItem(R.id.action_places_hide_visited)?.isChecked == true }
        assertTrue(toolbar.menu.findItem(R.id.action_places_hide_visited).isChecked)
        assertEquals(others, shown(others))
    }

    @Test
    fun drawerShareContactAndRemoveAdsStartTheirIntents() {
        // The shadow records the activities started from this activity, and nextStartedActivity
        // takes them in order, so each pick is followed by reading its own intent.
        val started = shadowOf(activity)
        pickDrawer(R.string.share)
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in EXTRA_INTENT, as Intent.createChooser builds it.
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        pickDrawer(R.string.action_contact)
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf(activity.getString(R.string.action_contact_email_recipient)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(activity.getString(R.string.app_name)))
        pickDrawer(R.string.action_remove_ad)
        // Only the data string is checked: a market URI for the pro package.
        assertEquals("market://details?id=com.caldetor.castleway.pro", started.nextStartedActivity.dataString)
    }
}
