/*
 * Shows a paged grid of GIFs or stickers for one search term and shares an item when it is tapped.
 * The view model's paging stream feeds GifContentAdapter. A tap runs shareGif, which downloads the
 * item's original rendition into the app's storage. When DownloadHelper reports a message,
 * shareGif passes that file to AppUtils.shareFile. dispatcherProvider must be set before the view
 * is created, because the observer below reads it.
 */
package com.dravitro.realmadrid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.AppUtils
import app.extensions.showErrorToast
import com.downloader.Error
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.adapter.GifContentAdapter
import com.dravitro.realmadrid.databinding.FragmentGifBinding
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.model.GifSubContent
import com.dravitro.realmadrid.resource.DispatcherProvider
import com.dravitro.realmadrid.resource.Reporter
import com.dravitro.realmadrid.viewmodel.GifViewModel
import kotlinx.coroutines.launch

/**
 * The paged grid of GIFs (isGif) or stickers; the action bar shows the title from the arguments.
 * A tap shares that GIF.
 */
class GifFragment : BindingFragment<FragmentGifBinding>() {
    /** Set by GifFragmentMembersInjector when the fragment is attached. */
    lateinit var dispatcherProvider: DispatcherProvider

    private val args: GifFragmentArgs by navArgs()
    private val viewModel: GifViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGifBinding
        get() = FragmentGifBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built each time the view is created, so it is tied to this view's list
        // and not to the fragment instance.
        val gifAdapter = GifContentAdapter(requireContext()) { shareGif(it) }
        binding.recyclerView.adapter = gifAdapter
        // args.isGif chooses between the GIF and sticker searches, while the search term stays
        // fixed. Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.fetchGifs(API_KEY, SUBCATEGORY, args.isGif).observe(viewLifecycleOwner) {
            // submitData suspends while this paging generation is active, so each emission gets
            // its own coroutine.
            viewLifecycleOwner.lifecycleScope.launch(dispatcherProvider.main()) {
                gifAdapter.submitData(it)
            }
        }
    }

    /** Downloads the GIF into the app's files, then offers it to other apps. */
    private fun shareGif(gif: GifSubContent) {
        // context is null once the fragment is detached, so a tap that arrives then does nothing.
        val context = context ?: return
        // The name and extension are joined here to form the download's file name, and passed
        // apart to shareFile, so both calls refer to the same file.
        DownloadHelper.downloadToStorage(context, gif.images.original.url, SHARED_NAME + SHARED_EXTENSION, object : Reporter {
            override fun report(error: Error?) {
                // The error object is not read; every failure shows the same message, and only
                // while an activity is attached.
                activity?.showErrorToast(getString(R.string.share_image_failed))
            }

            override fun reportMessage(message: String) {
                // activity is null if the fragment left its activity during the download, and then
                // nothing is shared.
                activity?.let { AppUtils.shareFile(it, "image/gif", SHARED_NAME, SHARED_EXTENSION) }
            }
        })
    }

    private companion object {
        const val API_KEY = "YOUR_GIF_API_KEY"
        const val SUBCATEGORY = "real madrid"
        const val SHARED_NAME = "real_madrid"
        const val SHARED_EXTENSION = ".gif"
    }
}
