/*
 * Carries the one required integer place id for the detail screen to and from a Bundle under the
 * key "place_id". Reading a bundle that lacks the key throws IllegalArgumentException, because no
 * default exists.
 */
package com.caldetor.castleway.ui.main.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailFragmentArgs(
  val placeId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("place_id", this.placeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      bundle.classLoader = DetailFragmentArgs::class.java.classLoader
      val placeId : Int
      // A missing key must be checked first, since getInt alone would silently return 0.
      if (bundle.containsKey("place_id")) {
        placeId = bundle.getInt("place_id")
      } else {
        throw IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue")
      }
      return DetailFragmentArgs(placeId)
    }
  }
}
