/*
 * Shows the ringtone categories in a list and adds a favourites entry to the options menu. A
 * category tap and the favourites item both show an interstitial through the host
 * RingtoneMainActivity first. Navigation then happens inside that callback, wrapped with the home
 * destination id. Categories come from HomeViewModel as LiveData observed with the view lifecycle.
 * Each cast of activity throws ClassCastException if the host is any other activity.
 */
package com.evnelia.ui.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.extensions.runIfCurrentDestination
import com.evnelia.R
import com.evnelia.RingtoneMainActivity
import com.evnelia.databinding.RingtoneFragmentHomeBinding
import com.evnelia.model.CategoryModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * Fragment shows the categories.
 */
class HomeFragment : Fragment(R.layout.ringtone_fragment_home) {
    private val binding by viewBinding(RingtoneFragmentHomeBinding::bind)
    /**
     * viewModels() scopes this to the fragment, so the category list outlives configuration
     * changes instead of being rebuilt.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.favourites) {
            (activity as RingtoneMainActivity).intersAd.showAd(
                RingtoneMainActivity.interFreq
            ) {
                this@HomeFragment.runIfCurrentDestination(R.id.homeFragment) {
                    findNavController().navigate(R.id.action_homeFragment_to_favouritesFragment)
                }
            }
            return true
        }
        // The up/home button finishes the whole activity. There is no early return, so the item
        // still reaches super, whose result is returned.
        if (item.itemId == android.R.id.home) {
            (activity as RingtoneMainActivity).finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RingtoneMainActivity).setupActionBar()

        // Only category.key travels as the navigation argument to the list screen.
        val categoryAdapter = CategoryAdapter { category: CategoryModel ->
            (activity as RingtoneMainActivity).intersAd.showAd(
                RingtoneMainActivity.interFreq
            ) {
                this@HomeFragment.runIfCurrentDestination(R.id.homeFragment) {
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToListFragment(
                            category.key
                        )
                    )
                }
            }
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = categoryAdapter
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack observers. Null lists are ignored.
        viewModel.getCategories().observe(viewLifecycleOwner) { list: List<CategoryModel>? ->
            list?.let { categoryAdapter.setCategories(it) }
        }
        // Without this call onCreateOptionsMenu is never invoked, and the favourites entry would
        // not appear.
        setHasOptionsMenu(true)
    }
}
