/*
 * Navigation actions out of the places screen. One opens the detail screen with the place id in
 * its arguments, and the other goes to the map through the main graph's global action.
 */
package com.caldetor.castleway.ui.main.places

import android.os.Bundle

import androidx.navigation.NavDirections

import com.caldetor.castleway.INVALID_ID
import com.caldetor.castleway.MainNavGraphDirections
import com.caldetor.castleway.R

class PlacesFragmentDirections private constructor() {
	private data class ActionNavPlacesToNavDetail(val placeId: Int) : NavDirections {
		override fun getActionId(): Int {
			return R.id.action_nav_places_to_nav_detail
		}

		override fun getArguments(): Bundle {
			val result = Bundle()
			// The "place_id" key must match the argument name that the detail destination reads.
			result.putInt("place_id", this.placeId)
			return result
		}
	}

	companion object {
		fun actionNavPlacesToNavDetail(placeId: Int): NavDirections =
				ActionNavPlacesToNavDetail(placeId)

		/**
		 * INVALID_ID is passed when no placeId is given.
		 */
		fun actionGlobalNavigateToMapFragment(placeId: Int = INVALID_ID): NavDirections =
				MainNavGraphDirections.actionGlobalNavigateToMapFragment(placeId)
	}
}
