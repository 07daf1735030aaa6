/*
 * Shows one wallpaper from a URL list passed in the arguments, lets the user step to neighbouring
 * entries, and saves, shares or sets the current image as wallpaper. onViewCreated reads the index
 * and list and loads the first image, then wires swipe and icon navigation that change local
 * position and curUrl before reloading. loadImage draws the image with Glide and rebinds the save,
 * share and set buttons to the URL it was given, so actions use the image last requested. Setting
 * runs showSetWallpaperDialog, then downloadAndSetWallpaper, then applyWallpaper; saving ends in
 * downloadReceiver. Every action except saving first passes through the activity's interstitial
 * ad, which runs it as a callback.
 */
package com.prisanex.ui.detail

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prisanex.R
import com.prisanex.WallpaperMainActivity
import com.prisanex.data.WallpaperTarget
import com.prisanex.databinding.FragmentWallpaperDetailBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.common.AppUtils
import app.data.SwipeTouchListener
import app.extensions.loadScaledBitmap
import app.extensions.showErrorToast
import app.extensions.showSuccessToast
import app.extensions.showWarningToast
import com.downloader.Error
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.resource.Reporter

/**
 * Wallpaper detail screen: shows a single wallpaper with share/save/set actions and swipe navigation.
 */
class WallpaperDetailFragment : Fragment(R.layout.fragment_wallpaper_detail) {

    /**
     * View binding built from the layout given to the Fragment constructor; every callback below
     * reaches the views through it.
     */
    private val binding by viewBinding(FragmentWallpaperDetailBinding::bind)
    /**
     * Registered in onViewCreated; pre-Q save clicks launch it, and its result callback then
     * performs the download.
     */
    private lateinit var requestWriteStoragePermission: ActivityResultLauncher<String>

    /**
     * Passed to DownloadHelper.downloadFile; when it fires, it reports success and hides the
     * progress bar shown by the save click.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // The broadcast can arrive after the user has left the screen; without this guard the
            // binding access below would touch a view that no longer exists.
            if (!isAdded || view == null) return
            activity?.showSuccessToast(ctxt.getString(R.string.downloaded_successfully))
            binding.progressBar.visibility = View.GONE
        }
    }

    @Suppress("LongMethod")
    @SuppressLint("ClickableViewAccessibility")
    override fun 
            /**
             * position and curUrl are mutable locals captured by every listener below, so the
             * navigation state lives only as long as this view.
             */
            onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so position is null only when there are no
        // arguments at all.
        var position = arguments?.getInt("position")
        val curUrlList = arguments?.getStringArrayList("curUrlList")
        // Example: position 2 with a five-URL list picks the third URL; if either argument is
        // absent, curUrl stays null and loadImage binds nothing.
        var curUrl = if (position != null && curUrlList != null) curUrlList[position!!] else null

        loadImage(view, curUrl)

        val context = requireContext()

        /** handle swipe rights and left **/
        binding.image.setOnTouchListener(object : SwipeTouchListener(context) {
            // Steps back one entry once the ad callback runs; at index 0 the ad is still shown but
            // the image does not change.
            override fun onSwipeRight() {
                val activity = activity as WallpaperMainActivity
                activity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    if (position != null && curUrlList != null && position!! > 0) {
                        position = position!! - 1
                        curUrl = curUrlList!![position!!]
                        loadImage(view, curUrl)
                    }
                }
            }

            // Steps forward; with five URLs the bound is index 4, so a swipe there only shows the
            // ad.
            override fun onSwipeLeft() {
                val activity = activity as WallpaperMainActivity
                activity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    if (position != null && curUrlList != null && position!! < curUrlList!!.size - 1) {
                        position = position!! + 1
                        curUrl = curUrlList!![position!!]
                        loadImage(view, curUrl)
                    }
                }
            }
        })

        // Clicking this icon steps back one entry, with the same bounds as a right swipe.
        binding.downloadIcon.setOnClickListener { clickedView ->
            val activity = activity as WallpaperMainActivity
            activity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                clickedView?.let {
                    if (position != null && curUrlList != null && position!! > 0) {
                        position = position!! - 1
                        curUrl = curUrlList!![position!!]
                        loadImage(it, curUrl)
                    }
                }
            }
        }

        // Clicking this icon steps forward one entry, with the same bounds as a left swipe.
        binding.shareIcon.setOnClickListener { clickedView ->
            val activity = activity as WallpaperMainActivity
            activity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                clickedView?.let {
                    if (position != null && curUrlList != null && position!! < curUrlList!!.size - 1) {
                        position = position!! + 1
                        curUrl = curUrlList!![position!!]
                        loadImage(it, curUrl)
                    }
                }
            }
        }

        // The callback reads curUrl when the result arrives, so it downloads whichever image is
        // current at that moment.
        requestWriteStoragePermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted != null) {
                if (isGranted) {
                    // The saved file is named after the URL's last path segment, e.g. a path
                    // ending in /walls/sea.jpg gives sea.jpg.
                    val fileName = Uri.parse(curUrl).lastPathSegment
                    curUrl?.let {
                        DownloadHelper.downloadFile(requireActivity(), it, fileName!!, downloadReceiver)
                    }
                } else {
                    val activity = activity ?: return@registerForActivityResult
                    activity.showWarningToast(getString(R.string.grant_permission))
                }
            }
        }
    }

    /**
     * Asks which screen to change, then starts the download that ends in applyWallpaper.
     */
    private fun showSetWallpaperDialog(imageUrl: String) {
        val options = arrayOf(
            getString(R.string.home_screen),
            getString(R.string.lock_screen),
            getString(R.string.both)
        )

        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.choose_target))
                .setItems(options) { _, which ->
                    val target = when (which) {
                        0 -> WallpaperTarget.HOME_SCREEN
                        1 -> WallpaperTarget.LOCK_SCREEN
                        else -> WallpaperTarget.BOTH
                    }
                    downloadAndSetWallpaper(imageUrl, target)
                    // The bar is hidden again in applyWallpaper, or when the download fails.
                    binding.progressBar.visibility = View.VISIBLE
                }
                .setCancelable(true)
                .show()
        }
    }

    /**
     * Does nothing for a null URL, leaving the action buttons with whatever listeners they had
     * before.
     */
    private fun loadImage(view: View, curUrl: String?) {
        curUrl?.let {
            // Both listener methods return false, so Glide still puts the drawable or error into
            // the target itself; they only adjust visibility.
            Glide.with(view).load(curUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A failed load hides the image and every action button, so no action can
                        // run on an image that never appeared.
                        setLoadingState(false)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        setLoadingState(true)
                        return false
                    }
                }).into(binding.image)


            // Each load replaces these listeners, and each new lambda captures this call's curUrl
            // parameter rather than the outer variable.
            binding.imageWallpaper.setOnClickListener {
                val activity = activity as WallpaperMainActivity
                activity.intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    showSetWallpaperDialog(curUrl)
                }
            }

            binding.wpImageShare.setOnClickListener {
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    binding.progressBar.visibility = View.VISIBLE
                    // Always writes to the same file name, so each share overwrites the previous
                    // download.
                    DownloadHelper.downloadToStorage(requireContext(), curUrl, "wallpaper.jpg",
                        object : Reporter {
                            override fun reportMessage(path: String) {
                                // A failure while sharing gets the same toast as a failed
                                // download, and the progress bar is hidden on both branches.
                                try {
                                    AppUtils.shareFile(activity, "image/*", "wallpaper", ".jpg")
                                    binding.progressBar.visibility = View.GONE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    activity?.showErrorToast(getString(R.string.share_image_failed))
                                    binding.progressBar.visibility = View.GONE
                                }
                            }

                            override fun report(error: Error?) {
                                activity?.showErrorToast(getString(R.string.share_image_failed))
                                binding.progressBar.visibility = View.GONE
                            }
                        })
                }
            }

            // Saving skips the ad. From Android Q the download starts directly; older versions
            // first need WRITE_EXTERNAL_STORAGE, and the download then continues in the permission
            // callback.
            binding.imageSave.setOnClickListener {
                binding.progressBar.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    val fileName = Uri.parse(curUrl).lastPathSegment
                    DownloadHelper.downloadFile(requireActivity(), curUrl, fileName!!, downloadReceiver)
                } else {
                    requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    /**
     * Downloads to a fixed file name, then passes the stored path to applyWallpaper; an error
     * hides the progress bar and shows a toast instead.
     */
    private fun downloadAndSetWallpaper(imageUrl: String, target: WallpaperTarget) {
        DownloadHelper.downloadToStorage(
            requireContext(),
            imageUrl,
            "/set_as_wallpaper.jpg",
            object : Reporter {
                override fun reportMessage(path: String) {
                    applyWallpaper(path, target)
                }

                override fun report(error: Error?) {
                    activity?.showErrorToast(getString(R.string.set_as_wallpaper_failed))
                    binding.progressBar.visibility = View.GONE
                }
            })
    }

    /**
     * Checks the device allows and supports wallpapers before decoding anything; each check exists
     * only on newer API levels, hence the version guards.
     */
    private fun applyWallpaper(imagePath: String, target: WallpaperTarget) {
        val wallpaperManager = WallpaperManager.getInstance(requireContext())
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (!wallpaperManager.isSetWallpaperAllowed) {
                activity?.showErrorToast(getString(R.string.not_allowed))
                return
            }
        }
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!wallpaperManager.isWallpaperSupported) {
                activity?.showErrorToast(getString(R.string.not_supported))
                return
            }
        }

        // Decodes the downloaded file as a scaled bitmap; the result is null if the fragment has
        // no context.
        val bitmap = context?.let { imagePath.loadScaledBitmap(it) }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The flags are bit values, so BOTH ORs them to change home and lock screens in one
            // call.
            val whichScreen = when (target) {
                WallpaperTarget.HOME_SCREEN -> WallpaperManager.FLAG_SYSTEM
                WallpaperTarget.LOCK_SCREEN -> WallpaperManager.FLAG_LOCK
                WallpaperTarget.BOTH -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            wallpaperManager.setBitmap(bitmap, null, true, whichScreen)
        } else {
            // Before Android N this call takes no screen flag, so the chosen target has no effect
            // and the system wallpaper is changed.
            wallpaperManager.setBitmap(bitmap)
        }

        binding.progressBar.visibility = View.GONE
        activity?.showSuccessToast(getString(R.string.wp_changed))
    }

    /**
     * Always hides the progress bar, and shows the image and all three action buttons only after a
     * successful load.
     */
    private fun setLoadingState(isLoaded: Boolean) {
        binding.progressBar.visibility = View.GONE
        val visibility = if (isLoaded) View.VISIBLE else View.GONE
        binding.image.visibility = visibility
        binding.imageSave.visibility = visibility
        binding.wpImageShare.visibility = visibility
        binding.imageWallpaper.visibility = visibility
    }
}
