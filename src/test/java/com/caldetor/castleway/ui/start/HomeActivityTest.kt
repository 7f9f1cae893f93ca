/*
 * Walks the start screen under Robolectric from a first launch: a simulated GPS fix, the location
 * permission request and its grant, and the start button opening MainActivity. It then checks that
 * the seeded places got distances from that fix. A later HomeActivity launch, after the stored
 * update times are zeroed and the fix is moved to Warsaw, must reorder the list still held by the
 * first MainActivity's adapter. A separate test checks the ad setup done when the application
 * starts.
 */
package com.caldetor.castleway.ui.start

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.castleway.AppLauncher
import com.caldetor.castleway.R
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.places.PlacesAdapter
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun firstLaunchStoresDistancesAndStartOpensTheList() {
        // The fix is set before the activity is built, so it is already the platform's last known
        // GPS location when the app asks, and FusedLocationProviderClient in this build reads
        // LocationManager.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0614; longitude = 19.9366 })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        assertTrue(home.findViewById<View>(R.id.home_content_start).isShown)

        val request = shadowOf(home).lastRequestedPermission
        val perms = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        assertEquals(perms.toList(), request.requestedPermissions.toList())
        // The shadow grant makes later permission checks pass, and the result callback is then
        // called by hand because Robolectric shows no permission dialog.
        shadowOf(app).grantPermissions(*perms)
        home.onRequestPermissionsResult(request.requestCode, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        home.findViewById<View>(R.id.home_content_start).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val list = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            .findViewById<RecyclerView>(R.id.places_recycler_view)
        val adapter = list.adapter as PlacesAdapter
        // Every distance above zero means they were computed from the fix rather than left at
        // zero.
        assertTrue(AppLauncher.idleUntil { adapter.currentList.size == 10 && adapter.currentList.all { it.distance > 0 } })
        // Binds position 0 to a new holder directly, so its text is read without waiting for
        // layout.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("Wawel Royal Castle", row.findViewById<TextView>(R.id.list_item_name).text)
        assertEquals("816.23 m", row.findViewById<TextView>(R.id.list_item_distance).text)

        // a later launch, the permissions held and the distances stale: they follow the device, now in Warsaw
        SQLiteDatabase.openDatabase(app.getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("UPDATE places SET location_update_time = 0") }
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.2297; longitude = 21.0122 })
        Robolectric.buildActivity(HomeActivity::class.java, launch).setup()
        // The first MainActivity's adapter is expected to receive the new distances; Golub-Dobrzyń
        // first shows that the order now follows the Warsaw fix.
        assertTrue(AppLauncher.idleUntil { adapter.currentList.first().name == "Golub-Dobrzyń Castle" })
    }

    @Test
    fun applicationSetsUpAds() {
        // No activity is built in this test, so both settings must come from application start.
        assertTrue(MobileAds.isInitialized)
        val ids = listOf(app.getString(R.string.AD_TEST_DEVICE_ID_1), app.getString(R.string.AD_TEST_DEVICE_ID_2))
        assertEquals(ids, MobileAds.requestConfiguration.testDeviceIds)
    }
}
