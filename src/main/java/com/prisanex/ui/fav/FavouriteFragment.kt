/*
 * Shows one of three favourite lists, picked from the navigation arguments: Pixabay images,
 * Pixabay videos or classic wallpapers. Each list has its own view model, whose LiveData fills an
 * adapter and shows the empty text when there are no rows. Tapping an image opens the fullscreen
 * destination, and the favourite button deletes the item by its image URL. The video list can
 * download, share, play or remove a video. Below Android 10 a download first waits for the storage
 * permission, so the chosen video is held in curContent and saved in the instance state for the
 * permission callback.
 */
package com.prisanex.ui.fav

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.extensions.logMessage
import app.extensions.runIfCurrentDestination
import app.extensions.showSuccessToast
import com.downloader.Error
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.resource.Reporter
import com.prisanex.R
import com.prisanex.WallpaperMainActivity
import com.prisanex.adapter.WallpaperAdapter
import com.prisanex.databinding.ProgressRecyclerTextBinding
import com.prisanex.model.WallpaperModel
import com.prisanex.room.classic.FavViewModel
import com.prisanex.room.pixabay.PixabayFavViewModel
import com.prisanex.room.video.VideoFavViewModel
import com.prisanex.room.video.VideoRoomModel
import com.prisanex.ui.video.VideoRoomAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * Uses one layout for all three lists; only the recycler, its layout manager and the adapter
 * change per branch.
 */
class FavouriteFragment : Fragment(R.layout.fragment_wallpaper_favourite) {

    /**
     * The three view models are created lazily, so only the one the chosen branch touches is
     * built.
     */
    private val classicViewModel: FavViewModel by viewModels()

    private val pixabayViewModel: PixabayFavViewModel by viewModels()

    private val videoViewModel: VideoFavViewModel by viewModels()

    private val binding by viewBinding(ProgressRecyclerTextBinding::bind)

    /**
     * The boolean arguments alone decide which branch onViewCreated sets up.
     */
    private val args by navArgs<FavouriteFragmentArgs>()

    /**
     * This is assigned only in the video branch, so using it in another branch throws; it is
     * registered in onViewCreated, before the fragment is started, as the Activity Result API
     * requires.
     */
    private lateinit var requestWriteStoragePermission: ActivityResultLauncher<String>
    /**
     * It is set by onDownload or restored from the saved state; downloadCurrentVideo reads it, so
     * it must be set before any download starts.
     */
    private lateinit var curContent: VideoRoomModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The video that waits for the storage permission is kept across a recreation, since
        // the grant may reach a new instance of this fragment.
        (savedInstanceState?.getSerializable("curContent") as VideoRoomModel?)?.let { curContent = it }
        (activity as WallpaperMainActivity).apply {
            setupActionBar()
        }
        with(binding) {
            when {

                // The image flag is checked first, so when both flags are true the image list is
                // shown.
                args.isPixabayImage -> {
                    val itemAdapter = WallpaperAdapter(requireContext())
                    recyclerView.setHasFixedSize(true)
                    // Three equal columns per row.
                    recyclerView.layoutManager = GridLayoutManager(
                        recyclerView.context, 3
                    )
                    recyclerView.adapter = itemAdapter
                    pixabayViewModel.getFavorites().observe(viewLifecycleOwner) { favorites ->
                        favorites?.let { list ->
                            val models = list.map {
                                // Only the type and the large URL of each stored item are kept for
                                // display.
                                WallpaperModel(it.type, it.largeURL)
                            }
                            itemAdapter.submitList(models)
                            itemAdapter.setFavorites(models)
                            emptyText.isVisible = list.isEmpty()
                        }
                    }
                    itemAdapter.setOnItemClickListener { wp, position ->
                        val bundle = bundleOf("position" to position, "curUrlList" to ArrayList(itemAdapter.getCurrentList().map { it.imageUrl }))
                        findNavController().navigate(R.id.fullscreenFragment, bundle)
                    }
                    itemAdapter.setOnFavClickListener { wp, position ->
                        pixabayViewModel.deleteContent(wp.imageUrl)
                    }

                }

                args.isPixabayVideo -> {
                    requestWriteStoragePermission =
                        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                            if (isGranted) {
                                downloadCurrentVideo()
                            }
                        }
                    val videoAdapter = VideoRoomAdapter(object : VideoRoomAdapter.VideoRoomListener {
                        override fun onDownload(content: VideoRoomModel) {
                            // It is stored before branching, because the permission result arrives
                            // later and then reads it.
                            curContent = content
                            // From Android 10 on no storage permission is needed to save the file
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                downloadCurrentVideo()
                            } else {
                                requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        }

                        override fun onShare(content: VideoRoomModel) {
                            context?.let { ctx ->
                                DownloadHelper.downloadToStorage(ctx, content.mediumVideoUrl,"temp_video.mp4",object : Reporter{
                                    override fun report(error: Error?) {
                                        // Failures are only logged, so nothing is shared and the
                                        // user sees no message.
                                        logMessage("error:$error", true)
                                    }

                                    override fun reportMessage(path: String) {
                                        AppUtils.shareFile(activity,"video/*","temp_video",".mp4")
                                    }
                                })

                            }
                        }

                        override fun onPlay(content: VideoRoomModel) {
                            runIfCurrentDestination(R.id.favouriteFragment) {
                                // The medium-quality URL is the only data passed to the video
                                // detail screen.
                                val action = FavouriteFragmentDirections.actionFavouriteFragmentToVideoDetail(content.mediumVideoUrl)
                                findNavController().navigate(action)
                            }
                        }

                        override fun onFavorite(content: VideoRoomModel) {
                            // Favourite videos are keyed by their image URL, not by their video
                            // id.
                            videoViewModel.deleteVideo(content.imageUrl)
                        }

                    })
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
                    binding.recyclerView.adapter = videoAdapter
                    // Unlike the image branches, this observer does not check for null before
                    // calling isEmpty on the list.
                    videoViewModel.getFavorites().observe(viewLifecycleOwner)
                    {
                        videoAdapter.submitList(it)
                        emptyText.isVisible = it.isEmpty()
                    }
                }

                else -> {
                    val itemAdapter = WallpaperAdapter(requireContext())
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = GridLayoutManager(
                        recyclerView.context, 3
                    )
                    recyclerView.adapter = itemAdapter
                    // A null emission is skipped, so the previous list and empty-text state stay
                    // as they were.
                    classicViewModel.getFavorites().observe(viewLifecycleOwner) { favorites ->
                        favorites?.let {
                            itemAdapter.submitList(it)
                            // The same list is given as both content and favourites, so every
                            // shown item counts as a favourite.
                            itemAdapter.setFavorites(it)
                            emptyText.isVisible = it.isEmpty()
                        }
                    }
                    itemAdapter.setOnItemClickListener { wp, position ->
                        val bundle = bundleOf("position" to position, "curUrlList" to ArrayList(itemAdapter.getCurrentList().map { it.imageUrl }))
                        findNavController().navigate(R.id.fullscreenFragment, bundle)
                    }
                    itemAdapter.setOnFavClickListener { wp, position ->
                        classicViewModel.deleteWallpaper(wp.imageUrl)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading curContent before any download has been chosen would throw, so it is saved only
        // once it has been set.
        if (::curContent.isInitialized) {
            outState.putSerializable("curContent", curContent)
        }
    }

    /**
     * The file is named after the video id, so an id of 42 gives video_42.mp4; if the fragment is
     * detached, nothing is downloaded.
     */
    private fun downloadCurrentVideo() {
        activity?.let { ctx ->
            DownloadHelper.downloadFile(ctx, curContent.mediumVideoUrl, "video_${curContent.videoId}" + ".mp4", object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    // The toast is shown only if the fragment is still attached when the download
                    // broadcast arrives.
                    activity?.let {
                        getString(R.string.downloaded_successfully).also { message -> it.showSuccessToast(message) }
                    }
                }
            })
        }
    }
}
