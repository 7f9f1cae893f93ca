package com.caldetor.castleway.ui.main.map

import android.os.Bundle
import androidx.navigation.NavArgs
import com.caldetor.castleway.INVALID_ID

data class MapFragmentArgs(
    val placeId: Int = INVALID_ID
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("place_id", this.placeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            bundle.setClassLoader(MapFragmentArgs::class.java.classLoader)
            val placeId : Int
            // A missing "place_id" falls back to INVALID_ID, the same as the constructor default, so
            // both cases read alike.
            if (bundle.containsKey("place_id")) {
                placeId = bundle.getInt("place_id")
            } else {
                placeId = INVALID_ID
            }
            return MapFragmentArgs(placeId)
        }
    }
}
