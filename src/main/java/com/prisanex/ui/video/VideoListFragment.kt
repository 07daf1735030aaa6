/*
 * Shows a paged list of videos for the category given in the navigation arguments, marks the
 * stored favorites and lets the user favorite, download, share or play each item. The adapter's
 * listener sends favorite toggles to the Room view model and runs download, share and play inside
 * the block passed to the activity's interstitial ad call. A download goes through curContent:
 * onDownload sets it, then either downloads at once or asks for write permission, and the
 * permission result reads the same field. Video pages and favorites come from two LiveData sources
 * observed with the view lifecycle, and each feeds the adapter separately.
 */
package com.prisanex.ui.video

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.AppUtils
import app.extensions.hide
import app.extensions.logMessage
import app.extensions.runIfCurrentDestination
import app.extensions.showSuccessToast
import com.downloader.Error
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.resource.Reporter
import com.prisanex.R
import com.prisanex.WallpaperMainActivity
import com.prisanex.databinding.ProgressRecyclerBinding
import com.prisanex.model.VideoContent
import com.prisanex.room.video.VideoFavViewModel
import com.prisanex.room.video.VideoRoomModel
import com.prisanex.viewmodel.ContentViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.launch

class VideoListFragment : Fragment(R.layout.wallpaper_fragment_video_list) {

    private val binding by viewBinding(ProgressRecyclerBinding::bind)
    private val args by navArgs<VideoListFragmentArgs>()

    private val videoViewModel: ContentViewModel by viewModels()
    private val roomViewModel: VideoFavViewModel by viewModels()
    private lateinit var videoListAdapter: VideoContentAdapter
    private lateinit var requestWriteStoragePermission: ActivityResultLauncher<String>
    /**
     * Must hold a value before downloadCurrentVideo runs, since reading an unset lateinit property
     * throws; it is set only in onDownload or by the restore below.
     */
    private lateinit var curContent: VideoContent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The video that waits for the storage permission is kept across a recreation, since
        // the grant may reach a new instance of this fragment.
        (savedInstanceState?.getSerializable("curContent") as VideoContent?)?.let { curContent = it }
        // The result callback starts the download only when permission is granted; a denial does
        // nothing.
        requestWriteStoragePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    downloadCurrentVideo()
                }
            }
        videoListAdapter = VideoContentAdapter(object : VideoContentAdapter.VideoContentListener {
            override fun onFavoriteToggle(content: VideoContent, isFavorite: Boolean) {
                // isFavorite is the item's current state, so true removes it, keyed by imageUrl,
                // and false inserts a row with the id, duration, thumbnail and all four size URLs.
                if (isFavorite) {
                    roomViewModel.deleteVideo(content.imageUrl)
                } else {
                    roomViewModel.insertVideo(
                        VideoRoomModel(
                            content.videoId,
                            content.durationInSeconds,
                            content.imageUrl,
                            content.videos.large.url,
                            content.videos.medium.url,
                            content.videos.small.url,
                            content.videos.tiny.url
                        )
                    )
                }
            }

            override fun onDownload(content: VideoContent) {
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    curContent = content
                    // From API 29 on no storage permission is needed to save the file
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        downloadCurrentVideo()
                    } else {
                        requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }

            override fun onShare(content: VideoContent) {
                // The context is taken before the ad runs and the share is skipped if the fragment
                // is already detached.
                val context = context ?: return
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    // The file always gets the same name, so each share overwrites the last one;
                    // the share call names that file again by "temp_video" and ".mp4" and does not
                    // use the reported path.
                    DownloadHelper.downloadToStorage(
                        context,
                        content.videos.medium.url,
                        "temp_video.mp4",
                        object : Reporter {
                            override fun report(error: Error?) {
                                logMessage("error:$error", true)
                            }

                            override fun reportMessage(path: String) {
                                AppUtils.shareFile(activity, "video/*", "temp_video", ".mp4")
                            }
                        }
                    )
                }

            }

            override fun onPlay(content: VideoContent) {
                (activity as WallpaperMainActivity).intersAd.showAd(WallpaperMainActivity.getInterFreq()) {
                    // Navigation runs through runIfCurrentDestination with the list's destination
                    // id; the detail screen gets only the medium-size URL.
                    runIfCurrentDestination(R.id.videoListDestination) {
                        findNavController().navigate(
                            VideoListFragmentDirections.actionVideoListFragmentToVideoDetailFragment(
                                content.videos.medium.url
                            )
                        )
                    }
                }

            }
        })

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = videoListAdapter

        // Each emission hides the progress bar and hands the paging data to the adapter in a
        // coroutine, because submitData suspends; the view lifecycle scope cancels it when the
        // view goes away.
        videoViewModel.getVideoContent("YOUR_API_KEY", args.categoryKey).observe(viewLifecycleOwner) { value ->
            binding.progressBar.hide()
            viewLifecycleOwner.lifecycleScope.launch {
                videoListAdapter.submitData(value)
            }
        }

        // Favorites arrive on their own, so the adapter can mark items whether pages or favorites
        // load first.
        roomViewModel.getFavorites().observe(viewLifecycleOwner) { value ->
            videoListAdapter.setFavList(value)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check keeps the unset lateinit property from throwing; the key matches the one read
        // back in onViewCreated.
        if (::curContent.isInitialized) {
            outState.putSerializable("curContent", curContent)
        }
    }

    private fun downloadCurrentVideo() {
        // The file name is built from the id, so videoId 42 gives "video_42.mp4"; nothing happens
        // when there is no activity.
        val context = activity ?: return
        val videoUrl = curContent.videos.medium.url
        DownloadHelper.downloadFile(
            context, videoUrl, "video_${curContent.videoId}" + ".mp4", object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    // The activity is checked again because the broadcast may arrive after the
                    // fragment is detached.
                    activity?.showSuccessToast(getString(R.string.downloaded_successfully))
                }
            })
    }


}
