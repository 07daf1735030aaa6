/*
 * Shows one wallpaper from a list of URLs passed in the arguments and lets the user step through
 * that list by swiping or with the previous and next buttons. Each step and each save, share or
 * set-wallpaper action first logs an analytics event, then runs its real work in the callback
 * given to the host activity's interstitial ad. displayImage loads the picture with Glide, shows
 * or hides the action controls by load result, and rebinds the three action buttons to the current
 * URL. Save waits for a broadcast to close a popup, while share and set-wallpaper continue in
 * Reporter callbacks once the file is downloaded. The host activity is cast to MainActivity
 * throughout.
 */
package com.dravitro.realmadrid.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.AppUtils
import app.data.SwipeTouchListener
import app.extensions.loadScaledBitmap
import app.extensions.showErrorToast
import app.extensions.showSuccessToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.downloader.Error
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.activity.MainActivity
import com.dravitro.realmadrid.databinding.FragmentImageDetailBinding
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.download.PermissionHelper
import com.dravitro.realmadrid.resource.AppLogger
import com.dravitro.realmadrid.resource.Reporter
import com.prisanex.data.WallpaperTarget

class WallpaperDetailFragment : ViewBindingFragment<FragmentImageDetailBinding>() {
    override val bindingInflater = FragmentImageDetailBinding::inflate

    /**
     * Built on first save and reused after that; downloadReceiver dismisses it. The cast means it
     * can only be built while attached to a MainActivity.
     */
    private val downloadingPopupDialog : AlertDialog by lazy {
        val alertDialog =
            AlertDialog.Builder(context).setView((activity as MainActivity).layoutInflater
                .inflate(R.layout.popup_downloading,null))
            .create()
        alertDialog
    }

    /**
     * Passed to DownloadHelper.downloadFile by saveImage; any broadcast it receives is taken as a
     * finished save, and exceptions are printed and swallowed.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // The broadcast can arrive after the view is gone, and then neither the toast nor
                // the dismiss runs.
                if (view != null && isAdded) {
                    activity?.let { it.showSuccessToast(context.getString(R.string.downloaded_successfully)) }
                    downloadingPopupDialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { AppLogger.setupProgressBar(binding.progressBar, it) }
        // Bundle.getInt gives 0 for a missing key, so position is null only when there are no
        // arguments; an index outside the list makes get throw.
        val curUrlList: ArrayList<String>? = arguments?.getStringArrayList("curUrlList")
        var position: Int? = arguments?.getInt("position")
        var url: String? = position?.let { curUrlList?.get(it) }

        displayImage(view, url)

        // These local functions capture position and url as mutable closure variables, so swipes
        // and button clicks move one shared index. With three URLs at index 0, previous does
        // nothing and next moves to index 1.
        fun showPreviousImage(view: View) {
            if (position != null && curUrlList != null && position!! > 0) {
                position = position!! - 1
                url = curUrlList[position!!]
                displayImage(view, url)
            }
        }

        fun showNextImage(view: View) {
            // The upper bound is size minus one: with three URLs at index 2, next does nothing.
            if (position != null && curUrlList != null && position!! < curUrlList.size - 1) {
                position = position!! + 1
                url = curUrlList[position!!]
                displayImage(view, url)
            }
        }

        // A left swipe moves forward and a right swipe moves back, and each runs only when the ad
        // call invokes its callback.
        binding.image.setOnTouchListener(object : SwipeTouchListener(requireContext()) {
            // Left swipe shows the next image
            override fun onSwipeLeft() {
                (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_left_swiped",null)

                (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
                    showNextImage(view)
                }

            }

            // Right swipe shows the previous image
            override fun onSwipeRight() {
                (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_right_swiped",null)
                (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
                    showPreviousImage(view)
                }
            }
        })

        binding.previousImage.setOnClickListener {
            // Passing the local function reference lets the buttons use the same captured index as
            // the swipe handler.
            showPreviousImageClicked(it, ::showPreviousImage)
        }

        binding.nextImage.setOnClickListener {
            showNextImageClicked(it, ::showNextImage)
        }
    }

    /**
     * The progress bar is hidden in both cases; on a failed load the image and all three action
     * buttons are hidden too.
     */
    private fun setControlsVisible(showMenuControls: Boolean) {
        binding.apply {
            progressBar.isGone = true
            image.isVisible = showMenuControls
            imageSave.isVisible = showMenuControls
            imageShare.isVisible = showMenuControls
            imageWallpaper.isVisible = showMenuControls
        }
    }

    private fun showPreviousImageClicked(view: View, showPreviousImage: (View) -> Unit) {
            (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_left_clicked",null)

            (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
                showPreviousImage(view)
            }

    }

    private fun showNextImageClicked(view: View, showNextImage: (View) -> Unit) {
        (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_right_clicked",null)
        (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
            showNextImage(view)
        }
    }

    private fun displayImage(view: View, url: String?) {
        url?.let {
            // The listener returns false in both callbacks, so Glide still updates the target
            // itself after the controls are toggled.
            Glide.with(view).load(it).listener(object :  RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    setControlsVisible(false)
                    return  false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    setControlsVisible(true)

                    return  false
                }
            }).into(binding.image)

            // Rebinding on every call makes the actions use the image now shown; when url is null
            // nothing is rebound and any earlier bindings stay.
            binding.imageWallpaper.setOnClickListener {
                onSetWallpaperClicked(it,url)
            }

            binding.imageShare.setOnClickListener {
                onShareClicked(it,url)
            }

            binding.imageSave.setOnClickListener {
                onSaveClicked(it,url)
            }

        }
    }

    private fun onSetWallpaperClicked(view: View, url: String?) {
        (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_set_clicked",null)
        (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
            showWallpaperOptions(url)
        }
    }
    private fun onShareClicked(view: View, url: String?) {
        (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_share_clicked",null)
        (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
            context?.let {
                // The download goes to a fixed name, "real_madrid.jpg", and on success shareFile
                // is given a MIME type and name parts rather than the reported path.
                DownloadHelper.downloadToStorage(it,url!!,"real_madrid.jpg",object : Reporter{
                    override fun report(error: Error) {
                        activity?.let {
                            it.showErrorToast(
                                getString(R.string.share_image_failed))
                        }
                    }

                    override fun reportMessage(path: String) {
                        try {
                            AppUtils.shareFile(
                                activity as MainActivity,
                                "image/*",
                                "real_madrid", ".jpg"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

        }

    }
    private fun onSaveClicked(view: View, url: String?) {
        (activity as MainActivity).firebaseAnalytics.logEvent("real_wp_save_clicked",null)

        (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
            // From Android Q up the save runs directly; below it, saveImage runs only from
            // PermissionHelper's callback.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               saveImage(url)
            }
            else{
                context?.let {
                    PermissionHelper.requestPermission(it) {
                        saveImage(url)
                    }
                }
            }
        }

    }

    private fun saveImage(url: String?) {
        // The popup stays up until downloadReceiver gets its broadcast.
        downloadingPopupDialog.show()
        val uri = Uri.parse(url)
        // The saved file is named after the URL's last path segment, so a URL ending in
        // "/img/a1.jpg" saves as "a1.jpg".
        DownloadHelper.downloadFile(requireActivity(),url!!, uri.lastPathSegment!!,downloadReceiver)
    }

    /**
     * Items are listed home, lock, both, and the clicked index is passed on unchanged.
     */
    private fun showWallpaperOptions(url: String?) {
        val wallpaperOptions =
            arrayOf(getString(R.string.home_screen), getString(R.string.lock_screen), getString(R.string.both))

            context?.let {
                AlertDialog.Builder(it)
                    .setTitle(getString(R.string.set_as_wallpaper))
                    .setItems(wallpaperOptions) { _, which ->
                        onWallpaperOptionSelected(url,which)
                    }
                    .setIcon(R.drawable.icon)
                    .setCancelable(true)
                    .show()
            }
    }

    private fun onWallpaperOptionSelected(url: String?, which: Int) {
            val wallpaperTarget:WallpaperTarget
       // Index 0 picks the home screen, 1 the lock screen and any other index both.
       when(which) {
            0 -> {
            wallpaperTarget= WallpaperTarget.HOME_SCREEN
        }
        1 -> {
            wallpaperTarget= WallpaperTarget.LOCK_SCREEN
        }
        else-> {
            wallpaperTarget= WallpaperTarget.BOTH
        }
        }
        downloadAndSetWallpaper(url, wallpaperTarget)
        // The spinner is shown here and hidden once the wallpaper is set or the attempt fails.
        binding.progressBar.isVisible = true
    }

    private fun downloadAndSetWallpaper(url: String?, target: WallpaperTarget) {
        context?.let {
            // Both callbacks return early once the view is gone, because binding can only be used
            // while the view exists.
            DownloadHelper.downloadToStorage(it,url!!,"/set_as_wallpaper.jpg",object : Reporter{
                override fun report(error: Error) {
                    // The user may have left the viewer while the image was downloading.
                    if (view == null) return
                    binding.progressBar.isVisible = false
                    activity?.let {
                        it.showErrorToast(
                            getString(R.string.set_as_wallpaper_failed))
                    }
                }

                // applyWallpaper runs in this callback after the file has been written.
                override fun reportMessage(path: String) {
                    if (view == null) return
                    // A file that cannot be decoded, or a failed write of the wallpaper, is a
                    // failure too.
                    try {
                        applyWallpaper(path,target)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.progressBar.isVisible = false
                        activity?.let { it.showErrorToast(getString(R.string.set_as_wallpaper_failed)) }
                    }
                }
            })
        }
    }

    private fun applyWallpaper(path: String?, target: WallpaperTarget) {

        // From Android N up the set must be allowed, and from Android M up wallpapers must be
        // supported; each failed check hides the spinner, shows a toast and returns before any
        // decoding.
        val wallpaperManager = WallpaperManager.getInstance(context)

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            if (!wallpaperManager.isSetWallpaperAllowed) {
                binding.progressBar.isVisible = false
                activity?.let { it.showErrorToast(getString(R.string.not_allowed)) }
                return
            }
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (!wallpaperManager.isWallpaperSupported) {
                binding.progressBar.isVisible = false
                activity?.let { it.showErrorToast(getString(R.string.not_supported)) }
                return
            }
        }


        // The bitmap is null when the fragment has no context or the path is null.
        val bitmap: Bitmap? = context?.let {
            path?.loadScaledBitmap(it)
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // BOTH combines the two flags bitwise, so a single setBitmap call writes the home and
            // lock wallpapers.
            val which = when(target){
                WallpaperTarget.HOME_SCREEN-> WallpaperManager.FLAG_SYSTEM

                WallpaperTarget.LOCK_SCREEN-> WallpaperManager.FLAG_LOCK

                WallpaperTarget.BOTH->{
                    WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                }
            }
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            wallpaperManager.setBitmap(bitmap,null,true,which)
        }
        else{
            // Below Android N there is no per-screen flag, so the chosen target is not used here.
            wallpaperManager.setBitmap(bitmap)
        }

        // This is reached only when setBitmap returned normally; an exception from it goes to the
        // catch in reportMessage, which hides the spinner.
        binding.progressBar.isVisible = false
        activity?.let { it.showSuccessToast(getString(R.string.wp_changed)) }
    }
}
