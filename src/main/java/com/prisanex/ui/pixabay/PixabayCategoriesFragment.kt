/*
 * Shows a grid of Pixabay categories and sends each tap to either the image list or the video
 * list, while the favourite menu item opens the favourites screen. Every navigation waits for the
 * activity's interstitial ad callback and is then wrapped in runIfCurrentDestination with the
 * categories destination id, because the callback may fire after a delay. Categories arrive as
 * LiveData from CategoryViewModel and are pushed into CategoryAdapter.
 */
package com.prisanex.ui.pixabay

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.extensions.runIfCurrentDestination
import com.prisanex.AppIds
import com.prisanex.LayoutIds
import com.prisanex.MenuIds
import com.prisanex.WallpaperMainActivity
import com.prisanex.databinding.ProgressGridBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class PixabayCategoriesFragment : Fragment(LayoutIds.categoriesLayout) {

    private val bindingDelegate by viewBinding(ProgressGridBinding::bind)
    private val viewModel: CategoryViewModel by viewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(MenuIds.categoriesMenu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The event is consumed by returning true right away, even though the navigation happens
        // later inside the ad callback.
        if (item.itemId == AppIds.favouriteItem) {
            val mainActivity = activity as WallpaperMainActivity
            // Navigation runs after the interstitial ad has been handled
            mainActivity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                runIfCurrentDestination(AppIds.categoriesDestination) {
                    // Both flags are read when the callback runs, not when the item was tapped, so
                    // they reflect the mode at that later time.
                    val action = PixabayCategoriesFragmentDirections.actionPixabayCategoriesFragmentToFavouriteFragment(
                        WallpaperMainActivity.isPixabayImages(),
                        WallpaperMainActivity.isPixabayVideos()
                    )
                    findNavController().navigate(action)
                }
            }
            return true
        }
        // Home finishes the whole activity rather than popping the back stack, and the call still
        // falls through to super.
        if (item.itemId == android.R.id.home) {
            (activity as WallpaperMainActivity).finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (activity as WallpaperMainActivity).setupActionBar()

        // The lambda's argument is the tapped category model. Images receive the whole model,
        // while videos receive only its key.
        val categoriesAdapter = CategoryAdapter {
            val mainActivity = activity as WallpaperMainActivity
            mainActivity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                runIfCurrentDestination(AppIds.categoriesDestination) {
                    // Images open the image list, videos open the video list by category key
                    val action = when {
                        // When neither the image flag nor the video flag is set, the else branch
                        // returns from the lambda and nothing navigates.
                        WallpaperMainActivity.isPixabayImages() -> PixabayCategoriesFragmentDirections.actionPixabayCategoriesFragmentToPixabayListFragment(it)
                        WallpaperMainActivity.isPixabayVideos() -> PixabayCategoriesFragmentDirections.actionPixabayCategoriesFragmentToVideoListFragment(it.key)
                        else -> return@runIfCurrentDestination
                    }
                    findNavController().navigate(action)
                }

            }
        }
        bindingDelegate.recyclerView.apply {
            setHasFixedSize(true)
            adapter = categoriesAdapter
        }

        viewModel.getCategories().observe(viewLifecycleOwner) {
            // Null emissions are skipped, so the adapter keeps whatever list it last received.
            if (it != null)
                categoriesAdapter.setCategories(it)
        }

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
    }

}
