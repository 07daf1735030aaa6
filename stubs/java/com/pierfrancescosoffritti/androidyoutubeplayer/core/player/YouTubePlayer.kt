/*
 * Stand-in for android-youtube-player 10.x (not served by the registry; the player is YouTube's IFrame
 * service): only the members this app calls. See views/YouTubePlayerView.kt.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

interface YouTubePlayer {
    /** Prepares the video without starting it. */
    fun cueVideo(videoId: String, startSeconds: Float)
}

class PlayerConstants {
    enum class PlayerState { VIDEO_CUED, PLAYING, ENDED }

    enum class PlayerError { INVALID_PARAMETER_IN_REQUEST }
}
