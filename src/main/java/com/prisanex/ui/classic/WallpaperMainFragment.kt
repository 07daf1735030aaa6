/*
 * Hosts the tabbed pager of wallpaper categories and keeps the tab strip, the pager and the shared
 * ShareViewModel position in step. Page swipes and tab taps both pass through the activity's
 * interstitial ad before writing the position. The position observer then moves both pager and
 * tabs to that value, so the shared value drives selection. When isPixabayImages or
 * isPixabayVideos is true, the fragment forwards to the home destination at once. The options menu
 * opens favourites behind the same ad, and the home button finishes the activity.
 */
package com.prisanex.ui.classic

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.extensions.runIfCurrentDestination
import com.flyco.tablayout.listener.OnTabSelectListener
import com.prisanex.AppIds
import com.prisanex.LayoutIds
import com.prisanex.WallpaperMenuId
import com.prisanex.WallpaperMainActivity
import com.prisanex.adapter.WallpaperPagerAdapter
import com.prisanex.databinding.TabPagerBinding
import com.prisanex.viewmodel.ShareViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class WallpaperMainFragment : Fragment(LayoutIds.fragmentWallpaperMain) {

    private val binding by viewBinding(TabPagerBinding::bind)
    private lateinit var shareViewModel: ShareViewModel


    private fun navigateToDestination() {
        findNavController().navigate(MainFragmentDirections.actionToHome())
    }

    /**
     * A null position leaves the current page and tab as they are.
     */
    private fun selectPage(position: Int?) {
        position?.let {
            binding.pager.currentItem = it
            binding.tabLayout.currentTab = it
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(WallpaperMenuId.resourceId, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            AppIds.favouriteMenuItem -> {
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    // Same destination guard as the automatic forward in onViewCreated, applied
                    // when the ad callback runs.
                    runIfCurrentDestination(AppIds.mainDestination) {
                        findNavController().navigate(
                            MainFragmentDirections.actionMainToFavourite(
                                WallpaperMainActivity.isPixabayImages(),
                                WallpaperMainActivity.isPixabayVideos()
                            )
                        )
                    }
                }
                // Consumes the favourites item; the home branch instead falls through to the
                // superclass result.
                return true
            }

            android.R.id.home -> {
                (activity as WallpaperMainActivity).finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as WallpaperMainActivity).setupActionBar()
        // Either flag sends the user straight on to the home destination, guarded so it only runs
        // while the main destination is current.
        if (WallpaperMainActivity.isPixabayImages() || WallpaperMainActivity.isPixabayVideos()) {
            runIfCurrentDestination(AppIds.mainDestination) { navigateToDestination() }
        }
        shareViewModel = ViewModelProvider(activity as WallpaperMainActivity)[ShareViewModel::class.java]

        binding.pager.adapter = WallpaperPagerAdapter(this)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Covers swipes; the position reaches ShareViewModel only from inside the ad callback.
            override fun onPageSelected(position: Int) {
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    shareViewModel.setCurPosition(position)
                }
            }
        })

        // One position value indexes these titles, the pager pages and the activity's queries read
        // by WallpaperHomeFragment.
        binding.tabLayout.setTabData((activity as WallpaperMainActivity).titles)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A tapped tab selects its page as a reselected one does.
                onTabReselect(position)
            }

            override fun onTabReselect(position: Int) {
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    shareViewModel.setCurPosition(position)
                }
            }
        })
        // Reset to the first tab each time the view is created, without an ad and before the
        // observer is attached, so the observer's first value is 0.
        shareViewModel.setCurPosition(0)
        shareViewModel.getCurPosition().observe(viewLifecycleOwner) { position ->
            selectPage(position)
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected above to be called.
        setHasOptionsMenu(true)

    }
}
