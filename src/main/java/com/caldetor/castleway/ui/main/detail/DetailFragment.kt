package com.caldetor.castleway.ui.main.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.caldetor.castleway.LOCATION_ZOOM_PLACE
import com.caldetor.castleway.MainNavGraphDirections
import com.caldetor.castleway.R
import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.databinding.FragmentDetailBinding
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.map.location.getDeviceLocation
import com.caldetor.castleway.ui.main.map.location.setMarkerOptions
import com.caldetor.castleway.ui.utils.alertDialog
import com.caldetor.castleway.ui.utils.displayAboutDialog
import com.caldetor.castleway.ui.utils.getAppLanguage
import com.caldetor.castleway.ui.utils.hide
import com.caldetor.castleway.ui.utils.isFreeApp
import com.caldetor.castleway.ui.utils.isNotProApp
import com.caldetor.castleway.ui.utils.setImageViaGlide
import com.caldetor.castleway.ui.utils.sharePlace
import com.caldetor.castleway.ui.utils.show
import com.caldetor.castleway.utils.admobDisplayBannerAd
import com.caldetor.castleway.utils.admobDisplayInterstitialAd
import com.caldetor.castleway.utils.log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import ercanduman.sharetosocial.ShareActions
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
/**
 * A detail view fragment for displaying place information.
 * Place id data passed via Safe Args.
 */
class DetailFragment : Hilt_DetailFragment(R.layout.fragment_detail) {

    lateinit var binding: FragmentDetailBinding
    private val viewModel by viewModels<DetailViewModel>()
    private var currentPlace: Place? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailBinding.bind(view)
        // MapView needs its host's lifecycle calls forwarded. onCreate must get the saved state
        // before getMapAsync runs in bindData.
        binding.fragmentDetailContent.detailMap.mapLite.onCreate(savedInstanceState)
        // With no arguments, no place is loaded and the screen stays unbound.
        arguments?.let { getData(DetailFragmentArgs.fromBundle(it).placeId) }
        initToolbar()
        // Get device location and pass into view model.
        requireContext().getDeviceLocation { location ->
            viewModel.onDeviceLocationProvided(
                location = location,
                language = requireContext().getAppLanguage()
            )
        }
    }

    /**
     * Sets the toolbar as ActionBar with up enabled.
     * Back arrow press handled automatically.
     * It shows interstitial ad on free app on back arrow press.
     */
    private fun initToolbar() {
        (requireActivity() as MainActivity).apply {
            // The cast requires the fragment to be hosted by MainActivity, otherwise it throws.
            setSupportActionBar(binding.fragmentDetailAppBar.detailToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (requireContext().isNotProApp()) addBackPressedCallback()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private fun addBackPressedCallback() {
        log(message = "addBackPressedCallback: onDisplayAd called.")
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                // Tied to the view, so it is only active while this screen shows and goes with its
                // view; remove() drops it sooner.
                lifecycleScope.launch {
                    requireActivity().admobDisplayInterstitialAd(
                        progressBar = binding.fragmentDetailContent.detailContent.placeProgressbar
                    ) {
                        log(message = "invokeOnCompletion called.")
                        // Removing the callback before navigateUp stops the back event from
                        // landing here again, so the ad shows once per exit.
                        remove()
                        findNavController().navigateUp()
                    }
                }
            }
    }

    /**
     * Observes place selected by user. Calls bindData() when data is provided.
     * @param placeId for observing place
     */
    private fun getData(placeId: Int) {
        log(message = "getData() -  called for placeId: $placeId")
        // The observer is tied to the view lifecycle, and null emissions are ignored. Every
        // non-null emission rebinds all content and reloads the banner.
        viewModel.getPlace(placeId, requireContext().getAppLanguage())
            .observe(viewLifecycleOwner) { place -> place?.run { bindData(place) } }
    }

    /**
     * Bind place contents according to the MVVM architecture.
     * @param place detailed information about the place
     */
    private fun bindData(place: Place) {
        // This is kept for the share menu item. Share does nothing until the first non-null place
        // arrives.
        currentPlace = place
        setAppBarContent(binding, place)
        setPlaceContent(binding, place)
        setMapContent(binding, place.position, place.visited, place.id)
        setFabClicks(binding, place)
        // Display the banner ad.
        if (requireContext().isNotProApp()) binding
            .fragmentDetailContent
            .detailBanner
            .adView
            .also { adView -> adView.admobDisplayBannerAd(); }
    }

    /**
     * Set the content of the detail FAB. Changes the favorite status of the place.
     * @param binding view root accessor
     * @param place detailed information about the place
     */
    private fun setFabClicks(binding: FragmentDetailBinding, place: Place) {
        binding.fabDetailFragment.apply {
            // This local copy is toggled on each click without waiting for the database. A new
            // place emission rebinds the listener with the stored value.
            var favorite = place.favorite
            setFabDrawable(this, favorite)
            setOnClickListener {
                favorite = !favorite
                setFabDrawable(this, favorite)
                viewModel.onPlaceFavoriteChanged(place, favorite)
            }
        }
    }

    /** Sets the FAB picture according to the current favorites status of the place.*/
    private fun setFabDrawable(fab: FloatingActionButton, favorite: Boolean) {
        fab.setImageResource(
            if (favorite) R.drawable.ic_favorite_filled
            else R.drawable.ic_favorite_border
        )
    }

    /**
     * Set collapsing toolbar image and title.
     * Content implementation according to MVVM architecture.
     * @param binding view root accessor
     * @param place detailed information about the place
     */
    private fun setAppBarContent(binding: FragmentDetailBinding, place: Place) {
        // setImageViaGlide runs with the view lifecycle scope as receiver, so loading is tied to
        // the view rather than the fragment.
        viewLifecycleOwner.lifecycleScope.run {
            setImageViaGlide(
                imageName = place.image,
                imageView = binding.fragmentDetailAppBar.detailToolbarImage,
                progressBar = binding.fragmentDetailAppBar.detailToolbarProgress
            )
            binding.fragmentDetailAppBar.toolbarLayout.title = place.name
        }
    }

    /**
     * Set the content of fragment_detail_content layout.
     * Populate text fields, except map Fragments content.
     * Implement dynamic content for information (e.g. distance, visited, address)
     * Navigate user to specific locations based on available data.
     * @param binding view root accessor
     * @param place detailed information about the place
     */
    private fun setPlaceContent(binding: FragmentDetailBinding, place: Place) {
        binding.fragmentDetailContent.detailContent.apply {
            placeTitle.text = place.name
            placeDescription.text = place.description
            setViewColor(placeVisited, place.visited)
            placeVisited.setOnClickListener {
                // User cannot change their visited status on free app.
                if (requireContext().isFreeApp())
                    requireContext().alertDialog()
                else viewModel.onPlaceVisitedChanged(place, !place.visited)
            }
            // An empty address leaves the field and its click behaviour as the layout defines
            // them.
            if (place.address.isNotEmpty()) {
                placeAddress.text = place.address
                placeAddress.setOnClickListener { navigateToMapFragment(place.id) }
            }
            placeDistance.apply {
                // A distance of zero or less hides the view and its navigate action.
                if (place.distance > 0) {
                    show()
                    text = place.distanceText
                    setOnClickListener { navigateToMapAction(place.position) }
                } else hide()
            }
        }
    }

    /**
     * Change the view text color according to the current visited state.
     * @param view text view showing the visited state
     * @param visited if visited true visited text color will be set
     */
    private fun setViewColor(view: TextView, visited: Boolean) {
        // These helpers resolve against the current context, so they are only valid while the
        // fragment is attached.
        fun getColor(color: Int) = ContextCompat.getColor(requireContext(), color)
        fun getDrawable(drawable: Int) = ContextCompat.getDrawable(requireContext(), drawable)
        if (visited) {
            view.apply {
                setTextColor(getColor(R.color.color_app_green))
                setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_check_circle), null, null, null)
            }
        } else {
            view.apply {
                setTextColor(getColor(R.color.color_app_grey))
                setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_check_circle_grey), null, null, null)
            }
        }
    }

    /**
     * Set the content of fragment_detail_content_map layout.
     * Activate buttons based on place properties.
     * @param binding view root accessor
     * @param position of the place in the map
     * @param visited visited state of the place
     * @param placeId provided for navigation only
     */
    private fun setMapContent(
        binding: FragmentDetailBinding,
        position: LatLng,
        visited: Boolean = false,
        placeId: Int
    ) {
        binding.fragmentDetailContent.detailMap.apply {
            mapLite.getMapAsync { googleMap ->
                val options = MarkerOptions()
                requireContext().setMarkerOptions(visited, options)
                // The position is set after setMarkerOptions, so that the place position is the
                // one the marker uses.
                options.position(position)
                googleMap.apply {
                    clear()
                    addMarker(options)
                    // The lite map is moved, not animated, to zoom level 14 centred on the place.
                    moveCamera(CameraUpdateFactory.newLatLngZoom(position, LOCATION_ZOOM_PLACE))
                }
            }
            // The map cover, the explore button and the address all open the in-app map for the
            // same place id.
            mapLiteCover.setOnClickListener { navigateToMapFragment(placeId) }
            btnMapExplore.setOnClickListener { navigateToMapFragment(placeId) }
            btnMapNavigate.setOnClickListener { navigateToMapAction(position) }
        }
    }

    /**
     * Navigate user to the MapFragment based on placeId.
     * The content will be created according to placeId.
     * @param placeId provided for navigation only
     */
    private fun navigateToMapFragment(placeId: Int) {
        val action = MainNavGraphDirections.actionGlobalNavigateToMapFragment(placeId = placeId)
        findNavController().navigate(action)
    }

    /**
     * Navigate user to the external map application based on location parameter.
     * @param location place position
     */
    private fun navigateToMapAction(location: LatLng) {
        val uri = String.format(
            "http://maps.google.com/maps?daddr=%s,%s",
            location.latitude,
            location.longitude
        )

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /** Inflate options menu.*/
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_detail_fragment, menu)
    }

    /**
     * Handles option selected according to the their item ids.
     * @param item selected menu item
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routing the up arrow through onBackPressed makes it pass through the dispatcher, so
            // the free-app interstitial callback also runs for the toolbar arrow.
            android.R.id.home -> requireActivity().onBackPressed()
            R.id.action_detail_share_place -> currentPlace?.run {
                requireContext().sharePlace(
                    title = title,
                    desc = description
                )
            }
            R.id.action_detail_about -> requireContext().displayAboutDialog()
            // The app's own package name is passed, so this opens its own listing.
            R.id.action_detail_rate -> ShareActions.showSecondApp(
                context = requireContext(),
                secondAppId = requireContext().packageName
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentDetailContent.detailMap.mapLite.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.fragmentDetailContent.detailMap.mapLite.onStart()
    }

    override fun onPause() {
        super.onPause()
        binding.fragmentDetailContent.detailMap.mapLite.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.fragmentDetailContent.detailMap.mapLite.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView lives in the view binding, so it is destroyed with the view, not with the
        // fragment.
        binding.fragmentDetailContent.detailMap.mapLite.onDestroy()
    }

}
