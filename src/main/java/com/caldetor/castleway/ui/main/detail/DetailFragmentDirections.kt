package com.caldetor.castleway.ui.main.detail

import androidx.navigation.NavDirections
import com.caldetor.castleway.INVALID_ID
import com.caldetor.castleway.MainNavGraphDirections

class DetailFragmentDirections private constructor() {
  companion object {
    /**
     * placeId may be omitted, and INVALID_ID is then forwarded unchanged to the global action.
     */
    fun actionGlobalNavigateToMapFragment(placeId: Int = INVALID_ID):
        NavDirections = MainNavGraphDirections.actionGlobalNavigateToMapFragment(placeId)
  }
}
