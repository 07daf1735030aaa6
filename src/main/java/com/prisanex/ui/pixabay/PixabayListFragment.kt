/*
 * Shows a paged list of Pixabay images for the category passed in the navigation arguments. Each
 * item can be opened in the image viewer or toggled as a favourite in the local database. Paging
 * data from ContentViewModel is submitted to PixabayAdapter, and the favourites LiveData from
 * PixabayFavViewModel is fed to the same adapter separately so it can mark items. On a tap, the
 * URLs of the loaded items are copied into curUrlList before navigating, once the interstitial ad
 * callback runs.
 */
package com.prisanex.ui.pixabay

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.configureRecyclerView
import app.extensions.logMessage
import com.prisanex.AppIds
import com.prisanex.LayoutIds
import com.prisanex.WallpaperMainActivity
import com.prisanex.databinding.RecyclerViewBinding
import com.prisanex.room.pixabay.PixabayFavViewModel
import com.prisanex.viewmodel.ContentViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.launch
import com.prisanex.model.PixabayContent

class PixabayListFragment : Fragment(LayoutIds.listLayout) {

    private lateinit var pixabayListAdapter: PixabayAdapter
    private val listViewModel: ContentViewModel by viewModels()
    private val roomViewModel: PixabayFavViewModel by viewModels()

    private val bindingDelegate by viewBinding(RecyclerViewBinding::bind)
    private val args: PixabayListFragmentArgs by navArgs()

    /**
     * Shared across taps and rebuilt on each one. The same list object is then placed in the
     * navigation bundle.
     */
    private val curUrlList = mutableListOf<String>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolBar = (activity as WallpaperMainActivity).supportActionBar
        // The toolbar title comes from the category model received as a navigation argument.
        toolBar?.title = args.categoryModel.name

        pixabayListAdapter = PixabayAdapter(
            object : PixabayAdapter.PixabayAdapterListener {
                override fun onItemClick(content: PixabayContent, position: Int) {
                    // Collect the URLs of the currently loaded items for the viewer
                    curUrlList.clear()
                    // snapshot() holds only the pages loaded at the moment of the tap, so the
                    // viewer gets exactly those URLs in adapter order.
                    for (item in pixabayListAdapter.snapshot().items) {
                        curUrlList.add(item.largeURL)
                    }
                    logMessage("curUrlList:$curUrlList")
                    val mainActivity = activity as WallpaperMainActivity
                    mainActivity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                        // The keys "position" and "curUrlList" must match the ones read by the
                        // image viewer destination.
                        val bundle = bundleOf("position" to position, "curUrlList" to curUrlList)
                        findNavController().navigate(AppIds.imageViewerDestination, bundle)
                    }

                }

                override fun onFavouriteClick(content: PixabayContent, isFavourite: Boolean) {
                    // isFavourite is the item's current state. True removes the row by its
                    // largeURL, and false inserts the whole content.
                    if (isFavourite)
                        roomViewModel.deleteContent(content.largeURL)
                    else
                        roomViewModel.insertContent(content)
                }
            }
        )

        (activity as WallpaperMainActivity).setupActionBar()

        bindingDelegate.recyclerView.apply {
            setHasFixedSize(true)
            adapter = pixabayListAdapter
            // configureRecyclerView runs after the fixed-size flag and the adapter are already
            // set.
            configureRecyclerView()
        }
        listViewModel.getPixabayContent("YOUR_PIXABAY_API_KEY", args.categoryModel.key)
            .observe(viewLifecycleOwner) {
                // submitData is a suspending call, so it is launched in the view lifecycle scope,
                // which is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    pixabayListAdapter.submitData(it)
                }
            }

        // Favourite changes reach the adapter independently of paging, so marks update without
        // reloading the pages.
        roomViewModel.getFavorites().observe(viewLifecycleOwner) {
            pixabayListAdapter.setFavourites(it)
        }
    }
}
