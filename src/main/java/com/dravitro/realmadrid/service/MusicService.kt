package com.dravitro.realmadrid.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.model.MusicModel
import com.dravitro.realmadrid.notification.CustomActionReceiver
import com.dravitro.realmadrid.notification.MediaDescriptionAdapter
import com.dravitro.realmadrid.resource.AppLogger
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bound through LocalBinder and also started; the playlist is fixed at creation from the "songs"
 * entry in Paper.
 */
class MusicService: Service() {

    private lateinit var exoPlayer: ExoPlayer
    private lateinit var mediaSessionCompat: MediaSessionCompat
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * Written only by togglePlay; while false, the polling loop returns at once.
     */
    private var isPlaying = false
    private var songs: List<MusicModel> = emptyList()

    private var updateEnabled: Boolean = true

    /**
     * Handed out through the getters below; only this class writes to them.
     */
    private val durationLiveData = MutableLiveData<Int>()
    private val positionLiveData = MutableLiveData<Int>()
    private val indexLiveData = MutableLiveData<Int>()
    private val playingLiveData = MutableLiveData<Boolean>()

    /**
     * Each round publishes the position, waits and calls itself again. Unless cancelled, it ends only when
     * isPlaying or updateEnabled is false, so it must be relaunched afterwards.
     */
    private tailrec suspend fun updateCurrentPosition() {
        if (!isPlaying) return
        if (!updateEnabled) return
        val position = exoPlayer.currentPosition
        positionLiveData.postValue(position.toInt())
        delay(100)
        // keeps polling while playing and updates are enabled
        updateCurrentPosition()
    }

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private fun updateLiveData(){
        indexLiveData.postValue(exoPlayer.currentMediaItemIndex)
        playingLiveData.postValue(exoPlayer.playWhenReady)
        durationLiveData.postValue(exoPlayer.duration.toInt())
        positionLiveData.postValue(exoPlayer.currentPosition.toInt())
    }

    fun getIndexLiveData(): MutableLiveData<Int>{
        return indexLiveData
    }

    fun getPositionLiveData(): MutableLiveData<Int>{
        return positionLiveData
    }

    fun getDurationLiveData(): MutableLiveData<Int>{
        return durationLiveData
    }

    fun getPlayingLiveData(): MutableLiveData<Boolean>{
        return playingLiveData
    }


    /**
     * If the seek throws, the index and duration stay as they were. Otherwise the requested index
     * is published, not a value read back.
     */
    fun seekTo(index: Int, position: Long){
        try {
            exoPlayer.seekTo(index, position)
            indexLiveData.postValue(index)
            durationLiveData.postValue(exoPlayer.duration.toInt())
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun seekToPosition(position: Long){
        try {
            exoPlayer.seekTo(position)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Index and duration are republished even when no skip took place.
     */
    fun skipNext(){
        if (exoPlayer.hasNextMediaItem()){
            exoPlayer.seekToNextMediaItem()
        }
        indexLiveData.postValue(exoPlayer.currentMediaItemIndex)
        durationLiveData.postValue(exoPlayer.duration.toInt())

    }

    fun skipPrevious(){
        if (exoPlayer.hasPreviousMediaItem()){
            exoPlayer.seekToPreviousMediaItem()
        }
        indexLiveData.postValue(exoPlayer.currentMediaItemIndex)
        durationLiveData.postValue(exoPlayer.duration.toInt())
    }

    /**
     * When playing starts, a new polling loop is launched, because the previous one returned on
     * pause.
     */
    fun togglePlay(){
        when{
            exoPlayer.playWhenReady -> {
                exoPlayer.playWhenReady = false
                isPlaying = false
                playingLiveData.postValue(false)
            }
            else -> {
                exoPlayer.playWhenReady = true
                isPlaying = true
                playingLiveData.postValue(true)
                // A loop still waiting out its delay from before a quick pause is ended first.
                job.cancelChildren()
                scope.launch {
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
            job.cancelChildren()
            scope.launch {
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
        exoPlayer = ExoPlayer.Builder(this).build()

        // getting the songs from paper db
        songs = Paper.book().read("songs", emptyList<MusicModel>()) ?: emptyList()

        // adding all the tracks to the player
        songs.forEach {
            exoPlayer.addMediaItem(AppLogger.toMediaItem(it))
        }

        // preparing the player
        exoPlayer.prepare()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }

    override fun onDestroy() {
        // Null until onStartCommand has run; the calls are then skipped.
        notificationManager?.setPlayer(null)
        if (::mediaSessionCompat.isInitialized) mediaSessionCompat.release()
        exoPlayer.release()
        // Ends the position polling, which would otherwise keep reading the released player.
        job.cancel()
        super.onDestroy()
    }

    /**
     * mediaSessionCompat is assigned only here, so reading it before the first start command
     * throws. The session, the notification and the listener are made once: MusicFragment starts
     * the service again with each new view.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (notificationManager != null) return START_STICKY
        // intent to start when the media player notification is clicked.
        val activityIntent = packageManager?.getLaunchIntentForPackage(packageName)
        // Null when the package has no launch intent.
        val contentIntent = activityIntent?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }

        // creating mediaSession
        mediaSessionCompat = MediaSessionCompat(this,  "SERVICE_TAG").apply {
            setSessionActivity(contentIntent)
            isActive = true
        }

        // connecting the media session to the player
        MediaSessionConnector(mediaSessionCompat).also {
            it.setPlayer(exoPlayer)
        }

        // setting media description
        val mediaDescriptionAdapter = MediaDescriptionAdapter(this, songs){
            updateLiveData()
        }

        // creating notification manager
        notificationManager = PlayerNotificationManager.Builder(
            this,
            143,
            "music",
            mediaDescriptionAdapter
        )
            .setCustomActionReceiver(CustomActionReceiver())
            .setChannelNameResourceId(R.string.channel_name)
            .setChannelDescriptionResourceId(R.string.channel_desc)
            .setChannelImportance(NotificationUtil.IMPORTANCE_LOW)
            .build().apply {
                setSmallIcon(R.drawable.ic_music)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setColor(ContextCompat.getColor(this@MusicService, R.color.r_madrid_blue))
                setMediaSessionToken(mediaSessionCompat.sessionToken)
                setPlayer(exoPlayer)
            }



        // listening for exoplayer error messages
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // toast a message on error
                Toast.makeText(this@MusicService, "An unknown error occurred", Toast.LENGTH_LONG)
                    .show()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Only STATE_READY is handled; other states change nothing.
                when (playbackState){
                    // player is ready
                    Player.STATE_READY -> {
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
