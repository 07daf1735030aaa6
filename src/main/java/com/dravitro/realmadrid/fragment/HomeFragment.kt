/*
 * Drives the home screen, where each content button logs an analytics event, waits for the host
 * activity's interstitial ad helper, and then either navigates within the navigation graph or
 * launches a separate library activity with the app's ad settings. Social buttons log their own
 * event and open a fixed web address in an external viewer. The options menu toggles a stored
 * notification preference, opens a rating dialog or shares, and every menu tap is logged first.
 * Several paths cast the host activity to MainActivity, so the fragment relies on being hosted
 * there.
 */
package com.dravitro.realmadrid.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lantavel.KeyboardMainActivity
import com.evnelia.RingtoneMainActivity
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.activity.MainActivity
import com.dravitro.realmadrid.databinding.FragmentHomeBinding
import com.dravitro.realmadrid.download.ImageSharer
import com.prisanex.WallpaperMainActivity
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import library.notification.settings.NotificationSettings
import library.rating.RateDialog

class HomeFragment : Fragment(R.layout.fragment_home), View.OnClickListener {
    /**
     * Bound from the fragment's view, so it may only be read once the view exists, as in
     * onViewCreated and the click handlers it installs.
     */
    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Assigned in onCreateOptionsMenu, so the notification branch of onOptionsItemSelected can use
     * it only after the menu has been built.
     */
    private lateinit var notifMenuItem: MenuItem
    /**
     * Local copy of the stored notification preference, reloaded each time the menu is built and
     * flipped on each toggle before it is written back.
     */
    private var notificationsEnabled = true

    /**
     * Plain alias for binding, so each read still goes through the view-binding delegate.
     */
    private val fragmentHomeBinding
        get() = binding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        notifMenuItem = menu.findItem(R.id.menu_notif)
        // When the fragment is detached there is no activity, so the stored preference is not read
        // and the flag keeps its previous value.
        activity?.let {
            notificationsEnabled = NotificationSettings.isEnabled(it)
            notifMenuItem.isChecked = notificationsEnabled
        }
    }

    /**
     * The event name comes from the item's resource entry name, so tapping R.id.menu_rate logs
     * "real_toolbar_menu_rate".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        (activity as MainActivity).firebaseAnalytics.logEvent(
            "real_toolbar_" + requireContext().resources.getResourceEntryName(
                item.itemId
            ), null
        )
        when (item.itemId) {
            R.id.menu_notif -> {
                activity?.let {
                    // The flag is flipped, then persisted, then mirrored in the checkbox, so
                    // memory, storage and the menu agree after each tap.
                    notificationsEnabled = !notificationsEnabled
                    NotificationSettings.setEnabled(it, notificationsEnabled)
                    notifMenuItem.isChecked = notificationsEnabled
                }
            }
            R.id.menu_rate -> {
                activity?.let { RateDialog(it).show() }
            }
            R.id.menu_share -> {
                ImageSharer.share(context, "")
            }
        }
        // Returns true for every item, including ids not matched above, so the tap is always
        // reported as handled.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes 4 unchanged to RateDialog, which decides by itself
        // whether to show.
        activity?.let { RateDialog(it).showIfNeeded(4) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentHomeBinding.btnGifs.setOnClickListener(this)
        fragmentHomeBinding.btnOtherRingtones.setOnClickListener(this)
        fragmentHomeBinding.btnOtherWallpapers.setOnClickListener(this)
        fragmentHomeBinding.btnRingtone.setOnClickListener(this)
        fragmentHomeBinding.btnStickers.setOnClickListener(this)
        fragmentHomeBinding.btnWallpaper.setOnClickListener(this)
        fragmentHomeBinding.btnVideo.setOnClickListener(this)
        fragmentHomeBinding.btnKeyboard.setOnClickListener(this)
        fragmentHomeBinding.btnFacebook.setOnClickListener {
            openSocialLink("facebook")
        }
        fragmentHomeBinding.btnInstagram.setOnClickListener {
            openSocialLink("instagram")
        }
        fragmentHomeBinding.btnTwitter.setOnClickListener {
            openSocialLink("twitter")
        }
        fragmentHomeBinding.btnWeb.setOnClickListener {
            openSocialLink("web")
        }
        fragmentHomeBinding.btnYoutube.setOnClickListener {
            openSocialLink("youtube")
        }
        // Requests an options menu, which leads the system to call onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onClick(view: View?) {
        // A null view is ignored, so neither the event nor any navigation happens.
        if (view != null) {
            (activity as MainActivity).firebaseAnalytics.logEvent(
                "real_" + requireContext().resources.getResourceEntryName(
                    view.id
                ), null
            )
            // Acts only while the home destination is current; directions from
            // HomeFragmentDirections belong to this destination, and navigating with them from
            // another one makes the navigation library throw.
            findNavController().currentDestination?.let {
                if (it.id == R.id.homeFragment) {
                    // Navigation runs once the ad has been handled
                    (activity as MainActivity).intersAd.showAd(
                        MyApp.intersFreq
                    ) {
                        // The button id is read inside the ad callback, so the choice is made only
                        // after the ad step finishes.
                        when (view.id) {
                            // GIF's and Stickers open the same destination and differ only in
                            // title and boolean argument.
                            R.id.btn_gifs -> {
                                findNavController().navigate(
                                    HomeFragmentDirections.actionToGifFragment("GIF's", true)
                                )
                            }
                            R.id.btn_keyboard -> {
                                // Opens a separate keyboard activity under the given asset path,
                                // passing the ad switch and frequency from MyApp together with
                                // this file's ad unit ids.
                                KeyboardMainActivity.launch(
                                    view.context,
                                    "keyboard/r_madrid/",
                                    null,
                                    enableAds = MyApp.enableAd,
                                    intersId = "YOUR_AD_UNIT_ID_1",
                                    bannerId = "YOUR_AD_UNIT_ID_2",
                                    nativeId = NATIVE_AD_ID,
                                    interFreq = MyApp.intersFreq,
                                    rewardedId = "YOUR_AD_UNIT_ID_3"
                                )
                            }
                            R.id.btn_other_ringtones -> {
                                RingtoneMainActivity.start(
                                    view.context,
                                    enableAds = MyApp.enableAd,
                                    intersId = "YOUR_AD_UNIT_ID_1",
                                    bannerId = "YOUR_AD_UNIT_ID_2",
                                    nativeId = NATIVE_AD_ID,
                                    interFreq = MyApp.intersFreq,
                                    rewardedId = "YOUR_AD_UNIT_ID_3"
                                )
                            }
                            R.id.btn_other_wallpapers -> {
                                // Opens the wallpaper library with three category names and the
                                // same ad settings as the other external screens.
                                WallpaperMainActivity.start(
                                    view.context,
                                    true,
                                    false,
                                    "",
                                    arrayOf("Popular", "New", "Legend"),
                                    arrayOf(),
                                    enableAds = MyApp.enableAd,
                                    intersId = "YOUR_AD_UNIT_ID_1",
                                    bannerId = "YOUR_AD_UNIT_ID_2",
                                    nativeId = NATIVE_AD_ID,
                                    interFreq = MyApp.intersFreq,
                                    rewardedId = "YOUR_AD_UNIT_ID_3"
                                )
                            }
                            R.id.btn_ringtone -> {
                                findNavController().navigate(HomeFragmentDirections.actionToMusicFragment())
                            }
                            R.id.btn_stickers -> {
                                findNavController().navigate(
                                    HomeFragmentDirections.actionToGifFragment(
                                        "Stickers",
                                        false
                                    )
                                )
                            }
                            R.id.btn_video -> {
                                findNavController().navigate(HomeFragmentDirections.actionToVideoFragment())
                            }
                            R.id.btn_wallpaper -> {
                                findNavController().navigate(HomeFragmentDirections.actionToWallpaperFragment())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The event is logged before the name is mapped, so an unknown name is still logged but opens
     * nothing.
     */
    private fun openSocialLink(name: String) {
        (activity as MainActivity).firebaseAnalytics.logEvent(
            "real_home_" + name, null
        )
        // The else branch returns from openSocialLink, so openUrl runs only for the five known
        // names.
        val url = when (name) {
            "youtube" -> "https://www.youtube.com/c/realmadrid"
            "twitter" -> "https://twitter.com/realmadriden"
            "web" -> "https://www.realmadrid.com/en"
            "instagram" -> "https://www.instagram.com/realmadrid/"
            "facebook" -> "https://www.facebook.com/RealMadrid/"
            else -> return
        }
        openUrl(url)
    }

    private fun openUrl(url: String) {
        // Builds an implicit view intent and lets the system pick the app that handles the
        // address.
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    /**
     * Private, so the ad id is used only within this file.
     */
    private companion object {
        /** The app's native ad unit, as the tutorial uses it. */
        const val NATIVE_AD_ID = "ca-app-pub-0000000000000000/1111111111"
    }
}
