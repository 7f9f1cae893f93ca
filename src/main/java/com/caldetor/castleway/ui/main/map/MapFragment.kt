/*
 * Shows a Google map of places in a MapView and clusters them. It moves the camera to a requested
 * place and to the device location, and offers a menu for map type and place filter. onViewCreated
 * forwards onCreate to the MapView and waits in getMapAsync. That callback stores the map and then
 * runs setupMap, handleArguments and initData in that order. googleMap stays null until that
 * point, so every map call goes through a null-safe access. The lifecycle overrides at the end
 * pass each host event on to the MapView.
 */
package com.caldetor.castleway.ui.main.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.caldetor.castleway.INVALID_ID
import com.caldetor.castleway.LOCATION_ZOOM_PLACE
import com.caldetor.castleway.R
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.databinding.FragmentMapBinding
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.map.MapViewModel.MapFilter
import com.caldetor.castleway.ui.main.map.location.ClusterRenderer
import com.caldetor.castleway.ui.main.map.location.displayGPSDialog
import com.caldetor.castleway.ui.main.map.location.getDeviceLocation
import com.caldetor.castleway.ui.main.map.location.setMarkerOptions
import com.caldetor.castleway.ui.utils.getAppLanguage
import com.caldetor.castleway.utils.log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint(Fragment::class)
class MapFragment : Hilt_MapFragment(R.layout.fragment_map), EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentMapBinding
    /**
     * Only INVALID_ID counts as "no place"; checkDeviceLocation tests for it.
     */
    private var placeId: Int = INVALID_ID
    /**
     * Null until the getMapAsync callback runs, so menu actions or permission results before that
     * leave the map untouched.
     */
    private var googleMap: GoogleMap? = null
    private val viewModel: MapViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapBinding.bind(view)

        // MapView needs its host's lifecycle events forwarded; onCreate is sent here with the
        // saved state, and the remaining events are sent from the overrides at the end.
        binding.mapView.onCreate(savedInstanceState)

        // setupMap first shows the default location, and handleArguments then observes the place
        // and later re-centres on it. initData then starts drawing the clusters.
        binding.mapView.getMapAsync { map ->
            googleMap = map
            setupMap(map)
            handleArguments()
            initData()
        }
        // Runs outside the map callback, so the toolbar and its menu appear without waiting for
        // the map.
        initToolbar()
    }

    private fun initToolbar() {
        (requireActivity() as MainActivity).run {
            setSupportActionBar(binding.mapToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Called from the map callback, which runs only while the view exists, so viewLifecycleOwner
     * is available here.
     */
    private fun handleArguments(): Job = viewLifecycleOwner.lifecycleScope.launch {
        arguments?.let { bundle ->
            placeId = bundle.getInt(EXTRA_PLACE_ID)

            log("current place id: $placeId")
            // 0 means no id was saved by an info-window click, so the navigation argument is used.
            // For example, opening from the nav graph with placeId 5 gives 0 here and then 5 from
            // args.
            if (placeId == 0) {
                val args = MapFragmentArgs.fromBundle(bundle)
                placeId = args.placeId
                log("current place id updated to: $placeId")
            }
            // A null place leaves the camera at the default location; the observer is tied to the
            // view's lifecycle.
            viewModel.getPlace(placeId, requireContext().getAppLanguage()).observe(viewLifecycleOwner) {
                it?.let { place ->
                    moveCameraToItem(place)
                }
            }
        }
    }

    private fun setupMap(googleMap: GoogleMap) {
        log("setupMap: called.")
        googleMap.uiSettings?.run {
            setAllGesturesEnabled(true)
            isZoomControlsEnabled = true
        }

        val place = Place(
            name = getString(R.string.default_city_name),
            latitude = getString(R.string.default_location_lat).toDouble(),
            longitude = getString(R.string.default_location_lng).toDouble()
        )
        val zoom = getString(R.string.default_location_zoom).toFloat()
        moveCameraToItem(place, zoom)
        // Runs after the map exists, because enabling the my-location layer needs googleMap.
        checkLocationPermissions()
    }

    private fun initData() {
        // Every emission of places rebuilds the clusters, so later filter changes through
        // setMapFilter redraw through this same observer.
        viewModel.getPlaces(requireContext().getAppLanguage())
        viewModel.places.observe(viewLifecycleOwner) {
            addAllClusters(it)
        }
    }

    private fun addAllClusters(places: List<Place>) {
        googleMap?.run {
            // clear() also removes any marker added by moveCameraToItem, so those single markers
            // last only until the next list emission.
            clear()
            this@MapFragment.log("addAllClusters map cleared items.")
            // A new ClusterManager is built on each emission, and the map listeners below are
            // re-pointed to the newest one.
            val clusterManager = ClusterManager<Place>(requireContext(), this).apply {
                clearItems()
                addItems(places)
                cluster()
                renderer = ClusterRenderer(requireContext(), this@run, this)
                setOnClusterItemInfoWindowClickListener {
                    this@MapFragment.log("${it.id} saved to arguments")
                    // Saving the id in the arguments lets handleArguments re-centre on this place
                    // when the user navigates back to the map.
                    arguments?.putInt(EXTRA_PLACE_ID, it.id)
                    val action = MapFragmentDirections.actionNavMapToNavDetail(it.id)
                    findNavController().navigate(action)
                }
            }
            // The map hands camera-idle, info-window and marker clicks to the cluster manager,
            // which re-clusters on idle and dispatches item clicks.
            setOnCameraIdleListener(clusterManager)
            setOnInfoWindowClickListener(clusterManager)
            setOnMarkerClickListener(clusterManager)
        }
    }

    private fun moveCameraToItem(place: Place?, zoom: Float = LOCATION_ZOOM_PLACE) {
        log("moveCameraToItem: called for place: ${place?.name}")
        // A null place returns after logging, so nothing is drawn.
        place ?: return

        val cameraPosition = CameraPosition.Builder()
            .target(place.getPosition())
            .zoom(zoom)
            .bearing(0f)
            .tilt(0f)
            .build()

        val options = MarkerOptions().apply {
            position(place.getPosition())
            title(place.getTitle())
            // A categoryId of -1 gets a cyan default marker; any other category takes its icon
            // from setMarkerOptions using the visited flag.
            if (place.categoryId == -1) {
                icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN))
            } else {
                requireContext().setMarkerOptions(place.visited, this)
            }
        }
        googleMap?.run {
            // Adds a new marker on each call without removing the previous one.
            addMarker(options)
            animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    /****************************************************************
     *                        Options Menu                          *
     ****************************************************************/
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_map_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true through its helper, which marks the event as consumed.
        return when (item.itemId) {
            // handle Toolbar NavigationOnClick as well
            android.R.id.home -> backPressed()

            R.id.action_map_type_normal ->
                setMapType(GoogleMap.MAP_TYPE_NORMAL)
            R.id.action_map_type_satellite ->
                setMapType(GoogleMap.MAP_TYPE_SATELLITE)
            R.id.action_map_type_terrain ->
                setMapType(GoogleMap.MAP_TYPE_TERRAIN)
            R.id.action_map_type_hybrid ->
                setMapType(GoogleMap.MAP_TYPE_HYBRID)

            R.id.action_places_filter_by_all ->
                setMapFilter(MapFilter.ALL)
            R.id.action_places_filter_by_visited ->
                setMapFilter(MapFilter.VISITED)
            R.id.action_places_filter_by_favorite ->
                setMapFilter(MapFilter.FAVORITE)

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only re-requests places; the redraw comes from the places observer set up in initData.
     */
    private fun setMapFilter(filter: MapFilter): Boolean {
        viewModel.getPlaces(requireContext().getAppLanguage(), filter)
        return true
    }

    private fun backPressed(): Boolean {
        requireActivity().onBackPressed()
        return true
    }

    private fun setMapType(mapType: Int): Boolean {
        // Does nothing if the map is not ready yet.
        googleMap?.mapType = mapType
        return true
    }

    /*************************************************************************
     *                             Permissions                               *
     *************************************************************************/
    private fun checkLocationPermissions() {
        val perms = arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
        )
        // hasPermissions is true only when every listed permission is granted.
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            displayMyLocationButton()
        } else {
            // The answer returns through onRequestPermissionsResult, which EasyPermissions routes
            // to onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.request_permission_detail),
                REQUEST_CODE,
                *perms
            )
        }
    }

    /**
     * Will enable own location button and set a listener, when button is clicked.
     */
    private fun displayMyLocationButton() {
        // Enabling the my-location layer needs a location permission; this runs only after
        // hasPermissions succeeds or the permissions are granted.
        googleMap?.isMyLocationEnabled = true
        googleMap?.setOnMyLocationButtonClickListener {
            log("setOnMyLocationButtonClickListener Clicked.")

            requireActivity().displayGPSDialog()
            checkDeviceLocation()

            // Returning false lets the map still run its default behaviour of centring on the
            // user's location.
            false
        }
    }

    private fun checkDeviceLocation() {
        // Turns the location button on and re-registers its listener, because this is also reached
        // straight from onPermissionsGranted.
        displayMyLocationButton()
        requireContext().getDeviceLocation { location ->
            if (placeId != INVALID_ID) {
                viewModel.onDeviceLocationChanged(placeId, location, requireContext().getAppLanguage())
            }
            val devicePlace = Place(
                name = getString(R.string.device_location),
                latitude = location.latitude,
                longitude = location.longitude
            )
            moveCameraToItem(devicePlace)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this fragment's own request is passed to EasyPermissions.
        if (requestCode == REQUEST_CODE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        log("onPermissionsGranted() - called.")
        // Once permission is granted, the button is enabled and the camera moves to the device
        // location.
        checkDeviceLocation()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**************************************************************
    *                        Map - LifeCycle                      *
    **************************************************************/
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView belongs to the view, so it is destroyed together with the view and not with
        // the fragment.
        binding.mapView.onDestroy()
    }

    /*****************************************************************
    *                             Constants                         *
    *****************************************************************/
    companion object {
        /**
         * Links the permission request to its result in onRequestPermissionsResult.
         */
        const val REQUEST_CODE = 100
        /**
         * Arguments key read by handleArguments and written when an info window is clicked.
         */
        const val EXTRA_PLACE_ID = "com.caldetor.castleway.EXTRA_PLACE_ID"
    }

}
