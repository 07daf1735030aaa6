/*
 * Shows a list of videos from VideoViewModel and opens the detail screen when a video is tapped.
 * The view model's allVideos LiveData feeds handleVideosState, which drives the progress bar and
 * submits the videos to the adapter. A separate network flow switches between the list and the
 * no-connection view. A tap first logs an analytics event, then shows an interstitial ad, and the
 * navigation runs from the ad's callback.
 */
package com.dravitro.realmadrid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.activity.MainActivity
import com.dravitro.realmadrid.adapter.VideoAdapter
import com.dravitro.realmadrid.databinding.FragmentVideoBinding
import com.dravitro.realmadrid.model.VideoModel
import com.dravitro.realmadrid.resource.AppLogger
import app.data.Resource
import app.data.Status
import com.dravitro.realmadrid.viewmodel.VideoViewModel
import app.extensions.configureRecyclerView
import app.extensions.logMessage

class VideoFragment : HiltVideoBaseFragment<FragmentVideoBinding>() {

    private val viewModel: VideoViewModel by viewModels()

    /**
     * The base fragment calls this inflater to create the binding that this class reaches through
     * binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoBinding
        get() = FragmentVideoBinding::inflate

    /**
     * The state's status picks the branch, and a null state or any other status changes nothing;
     * for example, SUCCESS with null data leaves the progress bar in whatever state it was.
     */
    private fun handleVideosState(videoAdapter: VideoAdapter, state: Resource<List<VideoModel>>?) {
        when (state?.status) {
            Status.LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Status.SUCCESS -> {
                state?.data?.let { videos ->
                    binding.progressBar.visibility = View.GONE
                    // toList hands submitList a new list instead of the view model's own instance.
                    videoAdapter.submitList(videos.toList())
                }
            }

            Status.ERROR -> {
                binding.progressBar.visibility = View.GONE
                // On ERROR the message is only logged, and the list keeps whatever it last showed.
                logMessage("onViewCreated: error: ${state?.message}")
            }

            else -> {}
        }
    }

    private fun navigateToVideoDetail(videoModel: VideoModel) {
        // Navigating only from videoFragment matters because the ad callback may run after the
        // screen has already changed, and navigating with an action the current destination lacks
        // throws.
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.videoFragment) {
                val directions = VideoFragmentDirections
                    .actionToVideoDetail(videoModel)
                findNavController().navigate(directions)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logMessage("VideoFragment started")
        // Collection pauses whenever the fragment drops below STARTED. The context is read once,
        // and if it is null the network state is never observed. The collection ends with the view,
        // so a recreated view does not add another.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val context = context ?: return@launchWhenStarted
            // Show the no-connection view while the network is unavailable
            AppLogger.observeNetwork(context)?.collect { isConnected ->
                binding.noConnection.visibility = if (isConnected) View.GONE else View.VISIBLE
                binding.recyclerView.visibility = if (isConnected) View.VISIBLE else View.GONE
            }
        }

        // A new adapter is created for each view, and the LiveData observer below refills it.
        val videoAdapter = VideoAdapter()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = videoAdapter
        }
        binding.recyclerView.configureRecyclerView()
        // The progress bar setup is skipped when no context is attached.
        context?.let { AppLogger.setupProgressBar(binding.progressBar, it) }

        videoAdapter.setOnVideoClickListener { videoModel ->
            val mainActivity = activity as MainActivity
            mainActivity.firebaseAnalytics.logEvent("real_video_clicked", null)
            // Navigation waits for showAd to call back, so nothing opens if it never does.
            mainActivity.intersAd.showAd(MyApp.intersFreq) {
                navigateToVideoDetail(videoModel)
            }
        }

        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not add a second one.
        viewModel.allVideos.observe(viewLifecycleOwner) { state ->
            handleVideosState(videoAdapter, state)
        }
    }
}
