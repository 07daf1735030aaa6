/*
 * Plays a single video in a YouTube player view and shows an interstitial ad when the video
 * finishes. The video id comes from the navigation arguments and is read in onViewCreated, which
 * then calls loadVideo. loadVideo ties the player view to the fragment's lifecycle and attaches a
 * listener. When the player reports ready, the listener cues the video; when playback ends, it
 * shows the ad; when the player reports an error, it shows a toast.
 */
package com.dravitro.realmadrid.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.activity.MainActivity
import com.dravitro.realmadrid.databinding.FragmentVideoDetailBinding
import app.extensions.showErrorToast
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {
    /**
     * The binding is bound to the fragment's view, so it is only usable between view creation and
     * destruction.
     */
    private val binding by viewBinding(FragmentVideoDetailBinding::bind)
    private val args: VideoDetailFragmentArgs by navArgs()

    /**
     * Copied from the navigation arguments in onViewCreated; while it is null, no player listener
     * is attached.
     */
    private var videoId: String? = null
    /**
     * Holds the player handed to onReady and stays null until the player view reports ready.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private var playerReady = true


    /**
     * Each show call returns the UI controller, which is why the calls can be chained on the same
     * controller.
     */
    private fun setupPlayerControls() {
        binding.youtubePlayerView.playerUiController
            .showYouTubeButton(false)
            .showFullscreenButton(true)
            .showVideoTitle(false)
            .showMenuButton(true)
            .showBufferingProgress(true)
            .showPlayPauseButton(true)
            .showCurrentTime(true)
            .showUi(true)

    }

    private fun loadVideo(videoId: String) {
        setupPlayerControls()
        // Registering the view as an observer passes the fragment's lifecycle events on to the
        // player view.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView
            .addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    super.onStateChange(youTubePlayer, state)
                    // Only the ENDED state reaches the ad, and the cast requires the fragment to
                    // be attached to MainActivity; the analytics event is logged inside the
                    // callback, so it fires only when showAd invokes it.
                    if(state == PlayerConstants.PlayerState.ENDED){
                        val mainActivity = activity as MainActivity
                        mainActivity.intersAd.showAd(MyApp.intersFreq) {
                            (activity as MainActivity).firebaseAnalytics.logEvent("real_video_finished", null)
                        }
                    }
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@VideoDetailFragment.youTubePlayer = youTubePlayer
                    // cueVideo loads the video at 0 seconds without starting playback, so the user
                    // starts it.
                    this@VideoDetailFragment.youTubePlayer?.cueVideo(videoId, 0f)
                    playerReady = true
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    super.onError(youTubePlayer, error)
                    // The safe call skips the toast when the fragment is no longer attached to an
                    // activity.
                    activity?.showErrorToast(getString(R.string.error_try))
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayerControls()

        videoId = args.videoModel.videoId
        // The player is loaded only when the argument carries a non-null video id.
        videoId?.let { loadVideo(it) }
    }

}
