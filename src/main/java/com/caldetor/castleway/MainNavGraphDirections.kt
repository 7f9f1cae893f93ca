package com.caldetor.castleway

import android.os.Bundle
import androidx.navigation.NavDirections

class MainNavGraphDirections private constructor() {
  private data class ActionGlobalNavigateToMapFragment(
    val placeId: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.action_global_navigate_to_mapFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Key must match the nav graph argument name; -1 means no place, same as INVALID_ID.
        result.putInt("place_id", this.placeId)
        return result
      }
  }

  companion object {
    fun actionGlobalNavigateToMapFragment(placeId: Int = -1): NavDirections =
        ActionGlobalNavigateToMapFragment(placeId)
  }
}
