package com.caldetor.castleway.ui.main.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.caldetor.castleway.INVALID_ID
import com.caldetor.castleway.MainNavGraphDirections
import com.caldetor.castleway.R

class MapFragmentDirections private constructor() {
  private data class ActionNavMapToNavDetail(
    val placeId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_map_to_nav_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("place_id", this.placeId)
      return result
    }
  }

  companion object {
    fun actionNavMapToNavDetail(placeId: Int): NavDirections = ActionNavMapToNavDetail(placeId)

    /**
     * This delegates to the graph-wide action so every screen reaches the map the same way.
     * INVALID_ID matches the default in MapFragmentArgs.
     */
    fun actionGlobalNavigateToMapFragment(placeId: Int = INVALID_ID): NavDirections =
        MainNavGraphDirections.actionGlobalNavigateToMapFragment(placeId)
  }
}
