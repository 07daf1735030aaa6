/*
 * Stand-in for android-youtube-player 10.x (not served by the registry): the listener base class,
 * each callback empty until overridden.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

abstract class AbstractYouTubePlayerListener {
    open fun onReady(youTubePlayer: YouTubePlayer) {}

    open fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}

    open fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}
}
