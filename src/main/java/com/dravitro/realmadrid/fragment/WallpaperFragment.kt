/*
 * Observes the view model's wallpaper list, feeds it to WallpaperAdapter and shows the progress
 * bar while loading. On a tap, it builds the detail screen's arguments by hand from all current
 * image URLs and the tapped position, then navigates there.
 */
package com.dravitro.realmadrid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.data.Status
import app.extensions.logMessage
import app.extensions.runIfCurrentDestination
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.adapter.WallpaperAdapter
import com.dravitro.realmadrid.databinding.WallpaperMainGridBinding
import com.dravitro.realmadrid.viewmodel.ImageViewModel

/**
 * The grid of the server's wallpapers. A tap opens the viewer on that wallpaper, with the whole
 * list to browse.
 */
class WallpaperFragment : HiltWallpaperBaseFragment<WallpaperMainGridBinding>() {

    private val viewModel: ImageViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WallpaperMainGridBinding
        get() = WallpaperMainGridBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wallpaperAdapter = WallpaperAdapter(requireContext())
        binding.recyclerView.adapter = wallpaperAdapter

        wallpaperAdapter.setOnWallpaperClickListener { _, position ->
            runIfCurrentDestination(R.id.wallpaperFragment) {
                val args = Bundle()
                // The URLs are copied into an ArrayList because putStringArrayList takes only that
                // type. The list keeps the adapter's order, so position indexes straight into it.
                args.putStringArrayList("curUrlList", ArrayList(wallpaperAdapter.currentList.map { it.imageUrl }))
                args.putInt("position", position)
                findNavController().navigate(R.id.action_wallpaperFragment_to_wallpaperDetailFragment, args)
            }
        }

        // Observing with viewLifecycleOwner ends updates at onDestroyView, before the base class
        // clears binding.
        viewModel.allImages.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state.status == Status.LOADING
            // SUCCESS replaces the whole list, and ERROR only logs, leaving what was shown before.
            // Any other status changes nothing beyond the progress bar.
            when (state.status) {
                Status.SUCCESS -> wallpaperAdapter.submitList(state.data)
                Status.ERROR -> logMessage("allImages: ${state.message}")
                else -> {}
            }
        }
    }
}
