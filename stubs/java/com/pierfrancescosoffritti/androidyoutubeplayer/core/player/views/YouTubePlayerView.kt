/*
 * Stand-in for android-youtube-player 10.x's YouTubePlayerView (not served by the registry; the real
 * view plays YouTube's IFrame service in a WebView). A plain view: once attached it reports ready to
 * its listeners; cueVideo takes a well-formed video id (else reports INVALID_PARAMETER_IN_REQUEST);
 * a tap plays the cued video, which, with no stream to play here, ends at once. Each state is shown
 * and reported to the listeners. It draws none of the player's controls.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), LifecycleEventObserver {
    private val listeners = mutableListOf<AbstractYouTubePlayerListener>()
    private var videoId: String? = null

    private val player = object : YouTubePlayer {
        // startSeconds is ignored here, while the library cues the video at that offset.
        override fun cueVideo(videoId: String, startSeconds: Float) {
            // Checked here and reported within the call; the library's errors come back later from
            // the IFrame player.
            if (!VIDEO_ID.matches(videoId)) {
                text = PlayerError.INVALID_PARAMETER_IN_REQUEST.name
                listeners.toList().forEach { it.onError(this, PlayerError.INVALID_PARAMETER_IN_REQUEST) }
                return
            }
            this@YouTubePlayerView.videoId = videoId
            report(PlayerState.VIDEO_CUED)
        }
    }

    /** The player's controls, which this view does not draw. */
    val playerUiController: PlayerUiController = object : PlayerUiController {
        override fun showYouTubeButton(show: Boolean) = this
        override fun showFullscreenButton(show: Boolean) = this
        override fun showVideoTitle(show: Boolean) = this
        override fun showMenuButton(show: Boolean) = this
        override fun showBufferingProgress(show: Boolean) = this
        override fun showPlayPauseButton(show: Boolean) = this
        override fun showCurrentTime(show: Boolean) = this
        override fun showUi(show: Boolean) = this
    }

    init {
        setBackgroundColor(Color.BLACK)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setOnClickListener {
            if (videoId != null) {
                report(PlayerState.PLAYING)
                report(PlayerState.ENDED)
            }
        }
        // Runs once the view is attached, as the real player is ready only after it has loaded.
        post { listeners.toList().forEach { it.onReady(player) } }
    }

    fun addYouTubePlayerListener(listener: AbstractYouTubePlayerListener): Boolean = listeners.add(listener)

    /** Released with its lifecycle's owner. */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY is handled here, by dropping the listeners; the library's view also
        // pauses playback when its owner stops.
        if (event == Lifecycle.Event.ON_DESTROY) {
            listeners.clear()
        }
    }

    private fun report(state: PlayerState) {
        text = "$videoId: ${state.name}"
        listeners.toList().forEach { it.onStateChange(player, state) }
    }

    interface PlayerUiController {
        fun showYouTubeButton(show: Boolean): PlayerUiController
        fun showFullscreenButton(show: Boolean): PlayerUiController
        fun showVideoTitle(show: Boolean): PlayerUiController
        fun showMenuButton(show: Boolean): PlayerUiController
        fun showBufferingProgress(show: Boolean): PlayerUiController
        fun showPlayPauseButton(show: Boolean): PlayerUiController
        fun showCurrentTime(show: Boolean): PlayerUiController
        fun showUi(show: Boolean): PlayerUiController
    }

    private companion object {
        /** YouTube's video ids: eleven letters, digits, '-' or '_'. */
        val VIDEO_ID = Regex("[A-Za-z0-9_-]{11}")
    }
}
