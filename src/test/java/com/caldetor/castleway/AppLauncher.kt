/*
 * Drives the app through Robolectric from the launcher intent to a filled places list, then prints
 * what that list shows. launchToPlaces is shared by the other screen tests as their way into the
 * app. idleUntil is the polling helper that every test waits with.
 */
package com.caldetor.castleway

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.map.MapFragment
import com.caldetor.castleway.ui.main.places.PlacesAdapter
import com.caldetor.castleway.ui.start.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * README's start command: runs the app as a phone would. The launcher intent starts HomeActivity,
 * the user grants the location permissions (the device stands in Kraków) and taps Start; the
 * places screen then prints its title and each row's name and distance as its views show them.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val main = launchToPlaces()
        val activity = main.get()
        println("== ${activity.findViewById<Toolbar>(R.id.fragment_places_toolbar).title}")
        val list = activity.findViewById<RecyclerView>(R.id.places_recycler_view)
        val adapter = list.adapter as PlacesAdapter
        // Loops over the adapter's items, not the RecyclerView's children, so rows scrolled off
        // screen are printed too.
        for (i in 0 until adapter.itemCount) {
            // each row bound into the list's own item view, as scrolling would show it
            val row = adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
            val distance = row.findViewById<TextView>(R.id.list_item_distance)
            // A hidden distance view prints as "-", so rows with no measured distance still take
            // one line.
            println("${row.findViewById<TextView>(R.id.list_item_name).text}  " +
                (if (distance.visibility == View.VISIBLE) distance.text else "-"))
        }
    }

    companion object {
        /** Waits (idling the main looper) until [done] holds, 10 s at most. */
        fun idleUntil(done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                // idle() runs the tasks queued on the main thread, and the sleep gives background
                // work such as database queries time to post their results.
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(20)
            }
            // Callers assert on this false; launchToPlaces ignores it and returns whatever has
            // loaded.
            return false
        }

        fun launchToPlaces(): ActivityController<MainActivity> {
            val app = RuntimeEnvironment.getApplication()
            // This is the fixed device point for every screen test; expected distances elsewhere,
            // such as 816 m to Wawel, are measured from it.
            val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0614; longitude = 19.9366 }
            // The location is simulated before any activity starts, so the first location read
            // after launch already sees it.
            shadowOf(app.getSystemService(LocationManager::class.java))
                .simulateLocation(location)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            // setup() takes HomeActivity through create, start and resume, so its views are ready
            // to click.
            val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
            val perms = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            shadowOf(app).grantPermissions(*perms)
            // Robolectric's grantPermissions only records the grant, so the test delivers the
            // permission result itself, using MapFragment's request code.
            home.onRequestPermissionsResult(MapFragment.REQUEST_CODE, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
            home.findViewById<View>(R.id.home_content_start).performClick()
            // Robolectric never starts the next activity on its own, so the intent that the Start
            // tap recorded is used to build MainActivity.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home).nextStartedActivity).setup()
            val list = main.get().findViewById<RecyclerView>(R.id.places_recycler_view)
            // the list has arrived once its rows show the distances from the granted location,
            // which come a moment after the first rows
            idleUntil { list.childCount > 0 && list.children.all { it.findViewById<View>(R.id.list_item_distance).isVisible } }
            return main
        }
    }
}
