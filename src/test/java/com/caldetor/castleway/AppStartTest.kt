/*
 * Smoke test: the launcher path in AppLauncher.launchToPlaces must end on a places list whose
 * adapter holds at least one row.
 */
package com.caldetor.castleway

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsTheAppToAListOfPlaces() {
        val list = AppLauncher.launchToPlaces().get().findViewById<RecyclerView>(R.id.places_recycler_view)
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
