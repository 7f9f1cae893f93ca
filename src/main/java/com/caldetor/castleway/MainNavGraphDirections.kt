/*
 * Builds the NavDirections for the global action that opens the map screen, carrying a place id as
 * a bundle argument. The constructor and the data class are private, so the companion factory is
 * the only way to create it.
 */
package com.caldetor.castleway

import android.os.Bundle
import androidx.navigation.NavDirections

class MainNavGraphDirections private constructor() {
  private data class ActionGlobalNavigateToMapFragment(
    val placeId: Int = INVALID_ID
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.action_global_navigate_to_mapFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Key must match the nav graph argument name; INVALID_ID means no place.
        result.putInt("place_id", this.placeId)
        return result
      }
  }

  companion object {
    /**
     * If the caller leaves placeId out, INVALID_ID is sent. The result is typed as the
     * NavDirections interface, so it can be passed straight to NavController.navigate.
     */
    fun actionGlobalNavigateToMapFragment(placeId: Int = INVALID_ID): NavDirections =
        ActionGlobalNavigateToMapFragment(placeId)
  }
}
