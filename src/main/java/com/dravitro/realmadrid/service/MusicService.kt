package com.dravitro.realmadrid.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast
import androidx.lifecycle.h0
import com.google.android.exoplayer2.ui.l_2
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.model.MusicModel
import com.dravitro.realmadrid.notification.CustomActionReceiver
import com.dravitro.realmadrid.notification.MediaDescriptionAdapter
import com.dravitro.realmadrid.resource.AppLogger
import d.f.b.b.o2
import d.f.b.b.r2
import d.f.b.b.u1
import io.paperdb.Paper
import kotlinx.coroutines.c2
import kotlinx.coroutines.e1
import kotlinx.coroutines.i_2
import kotlinx.coroutines.q0
import kotlinx.coroutines.z0

/**
 * Bound through LocalBinder and also started; the playlist is fixed at creation from the "songs"
 * entry in Paper.
 */
class MusicService: Service() {

    private lateinit var exoPlayer: u1
    private lateinit var mediaSessionCompat: MediaSessionCompat
    private var notificationManager: l_2? = null
    /**
     * Written only by togglePlay; while false, the polling loop returns at once.
     */
    private var isPlaying = false
    private var songs: List<MusicModel> = emptyList()

    private var updateEnabled: Boolean = true

    /**
     * Handed out through the getters below; only this class writes to them.
     */
    private val durationLiveData = h0<Int>()
    private val positionLiveData = h0<Int>()
    private val indexLiveData = h0<Int>()
    private val playingLiveData = h0<Boolean>()

    /**
     * Each round publishes the position, waits and calls itself again. The loop ends only when
     * isPlaying or updateEnabled is false, so it must be relaunched afterwards.
     */
    private suspend fun updateCurrentPosition() {
        if (!isPlaying) return
        if (!updateEnabled) return
        val position = exoPlayer.currentPosition
        positionLiveData.k(position.toInt())
        z0.a(100)
        // keeps polling while playing and updates are enabled
        updateCurrentPosition()
    }

    private val job = c2.b()
    private val scope = q0.a(e1.c() + job)

    private fun updateLiveData(){
        indexLiveData.k(exoPlayer.L())
        playingLiveData.k(exoPlayer.b())
        durationLiveData.k(exoPlayer.duration.toInt())
        positionLiveData.k(exoPlayer.currentPosition.toInt())
    }

    fun getIndexLiveData(): h0<Int>{
        return indexLiveData
    }

    fun getPositionLiveData(): h0<Int>{
        return positionLiveData
    }

    fun getDurationLiveData(): h0<Int>{
        return durationLiveData
    }

    fun getPlayingLiveData(): h0<Boolean>{
        return playingLiveData
    }


    /**
     * If the seek throws, the index and duration stay as they were. Otherwise the requested index
     * is published, not a value read back.
     */
    fun seekTo(index: Int, position: Long){
        try {
            exoPlayer.h(index, position)
            indexLiveData.k(index)
            durationLiveData.k(exoPlayer.duration.toInt())
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun seekToPosition(position: Long){
        try {
            exoPlayer.b0(position)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Index and duration are republished even when no skip took place.
     */
    fun skipNext(){
        if (exoPlayer.J()){
            exoPlayer.I()
        }
        indexLiveData.k(exoPlayer.L())
        durationLiveData.k(exoPlayer.duration.toInt())

    }

    fun skipPrevious(){
        if (exoPlayer.u()){
            exoPlayer.t()
        }
        indexLiveData.k(exoPlayer.L())
        durationLiveData.k(exoPlayer.duration.toInt())
    }

    /**
     * When playing starts, a new polling loop is launched, because the previous one returned on
     * pause.
     */
    fun togglePlay(){
        when{
            exoPlayer.b() -> {
                exoPlayer.A(false)
                isPlaying = false
                playingLiveData.k(false)
            }
            else -> {
                exoPlayer.A(true)
                isPlaying = true
                playingLiveData.k(true)
                i_2.b(scope){
                    updateCurrentPosition()
                }
            }
        }
    }

    /**
     * Disabling ends the running loop; enabling launches another, which still stops at once unless
     * isPlaying is true.
     */
    fun setUpdateEnabled(value: Boolean){
        updateEnabled = value
        if (updateEnabled){
            i_2.b(scope){
                updateCurrentPosition()
            }
        }
    }


    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // initializing exoplayer
        exoPlayer = u1.b_2(this).a()

        // getting the songs from paper db
        songs = Paper.book().read("songs", emptyList<MusicModel>())

        // adding all the tracks to the player
        songs.forEach {
            exoPlayer.r(AppLogger.toMediaItem(it))
        }

        // preparing the player
        exoPlayer.Y()
        exoPlayer.h0(2)
    }

    override fun onDestroy() {
        // Null until onStartCommand has run; the call is then skipped.
        notificationManager?.u(null)
        exoPlayer.a()
        super.onDestroy()
    }

    /**
     * mediaSessionCompat is assigned only here, so reading it before the first start command
     * throws.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // intent to start when the media player notification is clicked.
        val activityIntent = packageManager?.getLaunchIntentForPackage(packageName)
        // Null when the package has no launch intent.
        val contentIntent = activityIntent?.let {
            PendingIntent.getActivity(this, 0, it, 0)
        }

        // creating mediaSession
        mediaSessionCompat = MediaSessionCompat(this,  "SERVICE_TAG").apply {
            k(contentIntent)
            e(true)
        }

        // connecting the media session to the player
        d.f.b.b.q3.a.a(mediaSessionCompat).also {
            it.H(exoPlayer)
        }

        // setting media description
        val mediaDescriptionAdapter = MediaDescriptionAdapter(this, songs){
            updateLiveData()
        }

        // creating notification manager
        notificationManager = l_2.c_2(
            this,
            143,
            "music",
            mediaDescriptionAdapter
        )
            .e(CustomActionReceiver())
            .d(R.string.channel_name)
            .b(R.string.channel_desc)
            .c(2)
            .a().apply {
                w(R.drawable.ic_music)
                v(1)
                x(1)
                r(androidx.core.content.a.d(this@MusicService, R.color.r_madrid_blue))
                t(mediaSessionCompat.c())
                u(exoPlayer)
            }



        // listening for exoplayer error messages
        exoPlayer.F(object : r2.e_2 {
            override fun u(error: o2) {
                super.u(error)
                // toast a message on error
                Toast.makeText(this@MusicService, "An unknown error occurred", Toast.LENGTH_LONG)
                    .show()
            }

            override fun z(playbackState: Int) {
                super.z(playbackState)
                // Only state 3 is handled; other states change nothing.
                when (playbackState){
                    // player is ready
                    3 -> {
                        updateLiveData()
                    }
                }
            }
        })

        // After being killed, the service is recreated with a null intent; intent is not read
        // here.
        return START_STICKY
    }

    inner class LocalBinder : Binder() {
        // Returns the bound MusicService instance
        fun getService(): MusicService = this@MusicService
    }

}
