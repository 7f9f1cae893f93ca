package com.caldetor.castleway.ui.main.detail

import androidx.navigation.NavDirections
import com.caldetor.castleway.MainNavGraphDirections

class DetailFragmentDirections private constructor() {
  companion object {
    /**
     * placeId may be omitted, and -1 is then forwarded unchanged to the global action.
     */
    fun actionGlobalNavigateToMapFragment(placeId: Int = -1):
        NavDirections = MainNavGraphDirections.actionGlobalNavigateToMapFragment(placeId)
  }
}
