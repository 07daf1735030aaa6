/*
 * Shows the wallpapers for the tab position held in an activity-scoped ShareViewModel and marks
 * which of them are favorites. When that position changes, the fragment takes the query at that
 * index from the activity's queries and observes the matching wallpapers. It then refreshes
 * imageUrls and the adapter list, and starts observing favorites so the adapter can flag them.
 * Item clicks reach the detail screen only through the activity's interstitial ad callback, while
 * favorite clicks insert or delete through the Room-backed view model.
 */
package com.prisanex.ui.classic

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.extensions.configureRecyclerView
import com.prisanex.AppIds
import com.prisanex.LayoutIds
import com.prisanex.WallpaperMainActivity
import com.prisanex.adapter.WallpaperAdapter
import com.prisanex.databinding.RecyclerViewBinding
import com.prisanex.model.WallpaperModel
import com.prisanex.room.classic.FavViewModel
import com.prisanex.viewmodel.ShareViewModel
import com.prisanex.viewmodel.WallpaperClassicViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class WallpaperHomeFragment : Fragment(LayoutIds.fragmentWallpaperHome) {
    private val wallpaperViewModel: WallpaperClassicViewModel by viewModels()
    private val roomViewModel: FavViewModel by viewModels()
    private lateinit var imageAdapter: WallpaperAdapter
    private lateinit var shareViewModel: ShareViewModel
    private val binding by viewBinding(RecyclerViewBinding::bind)
    /**
     * Filled from the same list that is submitted to the adapter, in the same order, so a clicked
     * position indexes the matching URL in the detail screen.
     */
    private val imageUrls = mutableListOf<String>()


    private fun observeSelectedTab(position: Int?) {
        position?.let {
            // The position indexes the activity's queries directly, so it must lie within that
            // list's range.
            wallpaperViewModel.getWallpapersByCategory((activity as WallpaperMainActivity).queries[it])
                .observe(viewLifecycleOwner) { wallpapers -> onWallpapersLoaded(wallpapers) }
        }
    }

    private fun onWallpapersLoaded(wallpapers: List<WallpaperModel>?) {
        wallpapers?.let { it ->
            imageUrls.clear()
            it.forEach {
                imageUrls.add(it.imageUrl)
            }
            imageAdapter.submitList(it)
            observeImages()
        }
    }

    private fun observeImages() {
        roomViewModel.getFavorites().observe(viewLifecycleOwner) { favorites -> onImagesChanged(favorites) }
    }

    private fun onImagesChanged(favorites: List<WallpaperModel>?) {
        favorites?.let {
            imageAdapter.setFavorites(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the listeners and observers below, which all use it; onWallpapersLoaded
        // needs it initialized.
        imageAdapter = WallpaperAdapter(requireContext())
        (activity as WallpaperMainActivity).setupActionBar()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = imageAdapter
            configureRecyclerView()
        }

        imageAdapter.setOnItemClickListener { wpModel, position ->
            (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                val args = bundleOf(
                    "imageUrl" to wpModel.imageUrl,
                    "position" to position,
                    "curUrlList" to imageUrls
                )
                findNavController().navigate(AppIds.imageDetailDestination, args)
            }
        }
        // isFavorite is the wallpaper's current state: a favorite is deleted by its imageUrl,
        // otherwise the whole model is inserted.
        imageAdapter.setOnFavClickListener { wpModel, isFavorite ->
            if (isFavorite)
                roomViewModel.deleteWallpaper(wpModel.imageUrl)
            else
                roomViewModel.insertWallpaper(wpModel)


        }
        // Scoped to the activity, so this is the same instance WallpaperMainFragment writes the
        // selected position into.
        shareViewModel = ViewModelProvider(activity as WallpaperMainActivity)[ShareViewModel::class.java]
        shareViewModel.getCurPosition().observe(viewLifecycleOwner) { position ->
            observeSelectedTab(position)
        }
    }

}
