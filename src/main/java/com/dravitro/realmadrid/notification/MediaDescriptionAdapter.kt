/*
 * Feeds the media notification from the songs list, using the player's current item index to pick
 * a song. The title request also serves as the hook for noticing that the track has changed.
 */
package com.dravitro.realmadrid.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import com.dravitro.realmadrid.model.MusicModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * What the media notification shows: the current song's name, and the app's start on a tap. The
 * notification asks for the title on each player change; when the song has changed since the
 * last time, onTrackChanged runs.
 */
class MediaDescriptionAdapter(
    private val context: Context,
    private val songs: List<MusicModel>,
    private val onTrackChanged: () -> Unit
) : PlayerNotificationManager.MediaDescriptionAdapter {
    /**
     * Starting at -1, which no item index equals, means the first title request always calls
     * onTrackChanged.
     */
    private var lastIndex = -1

    override fun getCurrentContentTitle(player: Player): CharSequence {
        val index = player.currentMediaItemIndex
        if (index != lastIndex) {
            lastIndex = index
            onTrackChanged()
        }
        // An index outside songs, for example when the player holds more items than the list,
        // gives an empty title instead of an exception.
        return songs.getOrNull(index)?.musicName ?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // The intent is null when the package has no launcher activity, and then a tap on the
        // notification opens nothing.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    override fun getCurrentContentText(player: Player): CharSequence? = null

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
}
