/*
 * Shows a list of places under a navigation drawer, with a toolbar search, sort, hide-visited and
 * map actions. Data comes from the fragment-scoped MainViewModel: loadData stores the chosen list
 * type and name there, sets the toolbar title and observes viewModel.places(). Each observed list
 * either fills PlacesAdapter or, when empty, swaps the list for a not-found text. Drawer picks,
 * menu actions and search edits all write into the view model, which keeps the type, name and
 * query. onCreateOptionsMenu must run before cancelSearch can clear the query, so cancelSearch
 * checks that searchItem is initialized.
 */
package com.caldetor.castleway.ui.main.places

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.core.view.size
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.caldetor.castleway.R
import com.caldetor.castleway.data.internal.SortType
import com.caldetor.castleway.databinding.FragmentPlacesAppBarBinding
import com.caldetor.castleway.databinding.FragmentPlacesBinding
import com.caldetor.castleway.ui.main.ListType
import com.caldetor.castleway.ui.main.MainActivity
import com.caldetor.castleway.ui.main.MainViewModel
import com.caldetor.castleway.ui.main.map.MapFragment
import com.caldetor.castleway.ui.utils.alertDialog
import com.caldetor.castleway.ui.utils.getAppLanguage
import com.caldetor.castleway.ui.utils.isFreeApp
import com.caldetor.castleway.ui.utils.isNotProApp
import com.caldetor.castleway.ui.utils.onQueryTextChanged
import com.caldetor.castleway.utils.log
import dagger.hilt.android.AndroidEntryPoint
import ercanduman.sharetosocial.ShareActions
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_PlacesFragment as the base class, and the layout id passed to it lets
 * Fragment inflate fragment_places itself.
 */
@AndroidEntryPoint(Fragment::class)
class PlacesFragment : Hilt_PlacesFragment(R.layout.fragment_places),
    PlacesAdapter.PlaceClickListener{

    /**
     * Set in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var binding : FragmentPlacesBinding
    private val viewModel: MainViewModel by viewModels()
    /**
     * Built when the fragment is constructed, with this fragment as its click listener, so it
     * outlives each view that shows it.
     */
    private val placesAdapter = PlacesAdapter(this)
    private lateinit var searchView: SearchView
    /**
     * Assigned only in onCreateOptionsMenu, which is why cancelSearch checks isInitialized before
     * using it.
     */
    lateinit var searchItem: MenuItem


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPlacesBinding.bind(view)
        val appBarBinding = binding.fragmentPlacesAppBar

        initToolbar()
        initAppBar()
        initList(appBarBinding)

        // Passes the app's current language to the view model before the first load, so the list
        // query can use it.
        viewModel.onUpdateLanguageClicked(requireContext().getAppLanguage())
        // Reloads whatever type and name the view model already holds, so the same list comes back
        // after the view is recreated.
        loadData(viewModel.contentType, viewModel.contentName)

        setHasOptionsMenu(true)

    }

    private fun loadData(type: ListType, name: String){
        log("loadData() - called for type: $name")
        // In the free app, VISITED, TEUTONIC and EAGLES only show a dialog, and the previous type,
        // name and title stay as they were.
        if (requireContext().isFreeApp() && (type == ListType.VISITED || type == ListType.TEUTONIC || type == ListType.EAGLES)) {
            requireContext().alertDialog()
        } else {
            viewModel.contentType = type
            // An empty name falls back to the all-places string. For example,
            // loadData(ListType.ALL, "") titles the toolbar with that string.
            viewModel.contentName = name.ifEmpty {
                getString(R.string.all_places)
            }
            binding.fragmentPlacesAppBar.fragmentPlacesToolbar.title = viewModel.contentName
            observeData()
        }

    }

    private fun observeData(){
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.places().observe(viewLifecycleOwner){ items ->
            log("item size: ${items.size}")
            if (items.isNotEmpty()){
                showContent(true)
                placesAdapter.submitList(items)
            } else {
                // An empty result is not submitted, so the adapter keeps its old items but they
                // are hidden behind the not-found text.
                showContent(false)
            }
        }
    }

    private fun initList(appBarBinding: FragmentPlacesAppBarBinding) {
        appBarBinding.fragmentPlacesContent.placesRecyclerView.apply {
            adapter = placesAdapter
            // Fixed size tells the RecyclerView that content changes do not alter its own
            // dimensions.
            setHasFixedSize(true)
        }
    }

    private fun initAppBar() {
        val actionBarDrawerToggle = ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            binding.fragmentPlacesAppBar.fragmentPlacesToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // syncState aligns the hamburger icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState()

        // A null tint list shows the drawer icons in their own colors.
        binding.fragmentPlacesNavView.itemIconTintList = null

        addNavigationItemSelectedListener()
    }

    private fun addNavigationItemSelectedListener() {
        binding.fragmentPlacesNavView.setNavigationItemSelectedListener { menuItem ->

            when {
                // Items are matched by their localized titles, not by ids, so a title string that
                // changes stops matching.
                menuItem.title == getString(R.string.all_places) -> {
                    loadData(ListType.ALL, menuItem.title.toString())
                }
                menuItem.title == getString(R.string.favorites) -> {
                    loadData(ListType.FAVORITE, menuItem.title.toString())
                }
                menuItem.title == getString(R.string.visited) -> {
                    loadData(ListType.VISITED, menuItem.title.toString())
                }
                menuItem.title == getString(R.string.eagle_nests) -> {
                    loadData(ListType.EAGLES, menuItem.title.toString())
                }
                menuItem.title == getString(R.string.share) -> {
                    ShareActions.shareAppToGeneral(requireContext())
                }
                menuItem.title == getString(R.string.teutonic_castles) -> {
                    loadData(ListType.TEUTONIC, menuItem.title.toString())
                }
                menuItem.title == getString(R.string.action_contact)-> {
                    ShareActions.contactViaEmail(
                        requireContext(),
                        getString(R.string.action_contact_email_subject, getString(R.string.app_name)),
                        arrayOf(getString(R.string.action_contact_email_recipient)))
                }
                menuItem.title == getString(R.string.action_remove_ad) -> {
                    val playStore = if (requireContext().isNotProApp()) {
                        getString(R.string.play_store_pro_app)
                    } else {
                        getString(R.string.play_store_free_app)
                    }
                    ShareActions.showSecondApp(requireContext(), playStore)
                }
                else -> {
                    loadData(
                        ListType.Category(getCategoryId(menuItem.title.toString())),
                        menuItem.title.toString()
                    )
                }
            }

            cancelSearch()
            // This runs after the when for every drawer item, including share, contact and store
            // links, so it keeps the title that loadData showed, not the item's own.
            viewModel.contentName = binding.fragmentPlacesAppBar.fragmentPlacesToolbar.title.toString()
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Returning true marks the item as selected in the NavigationView.
            true
        }

    }


    /**
     * The map is rebuilt from localized strings on every call, so lookups follow the current
     * locale. For example, the lubelskie title maps to 3, and any other text maps to -1.
     */
    private fun getCategoryId(title: String): Int {
        val idMap = mapOf(
            getString(R.string.dolnoslaskie) to 1,
            getString(R.string.kujawsko_pomorskie) to 2,
            getString(R.string.lubelskie) to 3,
            getString(R.string.lubuskie) to 4,
            getString(R.string.lodzkie) to 5,
            getString(R.string.malopolskie) to 6,
            getString(R.string.mazowieckie) to 7,
            getString(R.string.opolskie) to 8,
            getString(R.string.podkarpackie) to 9,
            getString(R.string.podlaskie) to 10,
            getString(R.string.pomorskie) to 11,
            getString(R.string.slaskie) to 12,
            getString(R.string.swietokrzyskie) to 13,
            getString(R.string.warminsko_mazurskie) to 14,
            getString(R.string.wielkopolskie) to 15,
            getString(R.string.zachodniopomorskie) to 16
        )
        return idMap[title] ?: -1
    }

    /**
     * Unchecks every drawer item, inside a coroutine bound to the view's lifecycle.
     */
    private fun clearAllMenuItemsSelection() = viewLifecycleOwner.lifecycleScope.launch {
        binding.fragmentPlacesNavView.menu.run {
            for (i in 0 until size) {
                val menuItem = getItem(i)
                menuItem.isChecked = false
            }
        }
    }


    private fun initToolbar(){
        val activity = (requireActivity() as MainActivity)
        // Hides the activity's own action bar and installs this fragment's toolbar in its place,
        // so the options menu inflates into this toolbar. The cast fails if the host is not
        // MainActivity.
        activity.supportActionBar?.hide()
        activity.setSupportActionBar(binding.fragmentPlacesAppBar.fragmentPlacesToolbar)
    }


    /**
     * Exactly one of the list or the not-found text is visible at a time.
     */
    private fun showContent(show: Boolean){
        binding.fragmentPlacesAppBar.fragmentPlacesContent.placesRecyclerView.isVisible = show
        binding.fragmentPlacesAppBar.fragmentPlacesContent.placesTvNotFound.isVisible = !show
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_places_fragment, menu)

        // Place an action bar item for searching.
        searchItem = menu.findItem(R.id.action_places_search)
        searchView = searchItem.actionView as SearchView

        // Runs before the text listener is attached, so restoring the saved query does not write
        // it back into the view model.
        activateSearch()

        searchView.onQueryTextChanged {
            viewModel.searchQuery.value = it
        }

        setHideVisitedListener(menu)

    }

    private fun activateSearch(){
        val pendingQuery = viewModel.searchQuery.value
        log("pending query is: $pendingQuery")
        if (!pendingQuery.isNullOrEmpty()) {
            // The action view is expanded before setting the text, so the restored query is
            // visible in the open search field.
            searchItem.expandActionView()
            searchView.setQuery(pendingQuery, false)
        }
    }

    private fun cancelSearch(){
        if (::searchItem.isInitialized) {
            // Clears the stored query as well as the field, so the next list is unfiltered.
            viewModel.searchQuery.value = ""
            searchItem.collapseActionView()
            searchView.clearFocus()
        }
    }

    /**
     * Sets the hide-visited checkbox from the stored value, read inside a coroutine on the view's
     * lifecycle.
     */
    private fun setHideVisitedListener(menu: Menu){
        viewLifecycleOwner.lifecycleScope.launch {
            menu.findItem(R.id.action_places_hide_visited)
                .isChecked = viewModel.getHideVisitedValue()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.action_places_sort_by_name -> {
                viewModel.onSortTypeSelected(SortType.BY_NAME)
                true
            }
            R.id.action_places_sort_by_distance -> {
                viewModel.onSortTypeSelected(SortType.BY_DISTANCE)
                true
            }
            R.id.action_places_map -> {
                findNavController().navigate(R.id.action_global_navigate_to_mapFragment)
                true
            }
            R.id.action_places_hide_visited -> {
                // Android does not toggle checkable menu items itself, so the new state is flipped
                // here and then sent to the view model.
                item.isChecked = !item.isChecked
                viewModel.onHideVisitedClicked(item.isChecked)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClicked(placeId: Int) {
        log("$placeId called and clicked.")
        // Keep the selected place id in the fragment arguments
        arguments?.putInt(MapFragment.EXTRA_PLACE_ID, placeId)
        // The generated directions carry the place id to the detail destination.
        val directions = PlacesFragmentDirections.actionNavPlacesToNavDetail(placeId)
        findNavController().navigate(directions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the query listener so the SearchView stops writing into the view model once the
        // view is gone.
        searchView.setOnQueryTextListener(null)
    }

}
