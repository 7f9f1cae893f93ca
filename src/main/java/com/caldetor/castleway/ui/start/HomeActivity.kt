/*
 * Start screen that applies the app theme, opens MainActivity when the start area is tapped, and
 * checks location permissions on every creation. If both permissions are already held,
 * onPermissionsGranted is called directly. Otherwise EasyPermissions shows the request, and
 * results that come back through onRequestPermissionsResult are handed to it to dispatch to the
 * callbacks below. A grant starts a device location lookup whose result goes, with the app
 * language, to the activity-scoped DetailViewModel.
 */
package com.caldetor.castleway.ui.start

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.caldetor.castleway.R
import com.caldetor.castleway.databinding.ActivityHomeBinding
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.detail.DetailViewModel
import com.caldetor.castleway.ui.main.map.MapFragment.Companion.REQUEST_CODE
import com.caldetor.castleway.ui.main.map.location.getDeviceLocation
import com.caldetor.castleway.ui.utils.getAppLanguage
import com.caldetor.castleway.utils.log
import dagger.hilt.android.AndroidEntryPoint
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: DetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the theme applies before any view is built; otherwise
        // the manifest theme would be used.
        setTheme(R.style.Theme_CastleWay)
        super.onCreate(savedInstanceState)

        val binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.homeContentStart.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Runs on every onCreate, including recreation after rotation, so the location lookup can
        // repeat.
        checkLocationPermissions()
    }

    private fun checkLocationPermissions() {
        val perms = arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
        )

        // A request is made only when either location permission is missing. If both are already
        // held, nothing is requested and the grant callback is called at once.
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.request_permission_detail),
                REQUEST_CODE,
                *perms
            )
        } else onPermissionsGranted(REQUEST_CODE, perms.toMutableList())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Keeps the framework's own result handling before EasyPermissions processes the same
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is the one checkLocationPermissions passes. Results with any other code
        // are not forwarded to EasyPermissions.
        if (requestCode == REQUEST_CODE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        }
    }

    /**
     * The lint check cannot see that permissions were checked before this callback is reached.
     */
    @SuppressLint("MissingPermission")
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        log("onPermissionsGranted() - called.")
        // The lambda passes each delivered location, with the language derived from the app name,
        // to the view model.
        getDeviceLocation { deviceLocation ->
            viewModel.onDeviceLocationProvided(deviceLocation, getAppLanguage())
        }
    }

    /**
     * A denial does nothing, so the screen stays usable and the view model gets no location.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

}
