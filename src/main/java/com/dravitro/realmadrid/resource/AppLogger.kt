/*
 * Holds small helpers of the main app: tinting a progress bar, turning connectivity callbacks into
 * a Flow of online states, and wrapping a song as a player item.
 */
package com.dravitro.realmadrid.resource

import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.common.ConnectivityChecker
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.model.MusicModel
import com.google.android.exoplayer2.MediaItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The main app's view helpers that have no twin in app.extensions.
 */
object AppLogger {
    /** Tints a progress bar in the app's colour. */
    fun setupProgressBar(progressBar: ProgressBar, context: Context) {
        progressBar.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.r_madrid_blue))
    }

    /**
     * Whether the device is online: the current state first, then each change, until the
     * collector stops.
     */
    fun observeNetwork(context: Context): Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Sent without a fresh check; repeats such as the initial true followed by this
                // true are dropped by distinctUntilChanged.
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Losing one network need not mean offline, so the current state is checked again.
                trySend(ConnectivityChecker.isOnline(context))
            }
        }
        // Sent before registering, so a collector gets a value even if no callback ever fires.
        trySend(ConnectivityChecker.isOnline(context))
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        // Keeps the flow open until collection is cancelled, then unregisters the callback.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /** The player's item for a song: its URL, with the song as its tag. */
    fun toMediaItem(music: MusicModel): MediaItem =
        MediaItem.Builder().setUri(music.musicUrl).setMediaId(music.musicUrl).setTag(music).build()
}
