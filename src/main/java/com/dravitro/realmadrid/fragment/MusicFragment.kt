/*
 * Shows a list of songs with a mini player that drives MusicService. When the view model's song
 * list loads successfully, it fills the shared songs list, the adapter and a Paper cache, then
 * starts and binds the service. Once the binding connects, observeService ties the service's
 * LiveData to the player views, and setupControls sends taps and seeks back to the service. A
 * network flow switches between the list and a no-connection view. The songs list must already be
 * filled before the service reports an index, since that index is read from it.
 */
package com.dravitro.realmadrid.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.activity.MainActivity
import com.dravitro.realmadrid.adapter.MusicAdapter
import com.dravitro.realmadrid.databinding.FragmentMusicBinding
import com.dravitro.realmadrid.model.MusicModel
import com.dravitro.realmadrid.resource.AppLogger
import app.data.Resource
import app.data.Status
import app.extensions.configureRecyclerView
import app.extensions.logMessage
import com.dravitro.realmadrid.service.MusicService
import com.dravitro.realmadrid.viewmodel.MusicViewModel
import io.paperdb.Paper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.collect

class MusicFragment : HiltBaseFragment(R.layout.fragment_music) {
    private lateinit var binding: FragmentMusicBinding
    private val viewModel by viewModels<MusicViewModel>()
    private val adapter by lazy { MusicAdapter() }
    /**
     * Holds the loaded songs in adapter order, so a service index or an adapter position picks the
     * same song from it.
     */
    private val songs = mutableListOf<MusicModel>()
    var musicService: MusicService? = null
    /**
     * Set only by the connection callbacks below, which track whether the service is currently
     * reachable.
     */
    var connected = false
    private var bound = false
    // Durations are formatted as a time of day in UTC, so no zone offset is added to them.
    private val timeFormat by lazy {
        SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            // The cast requires the service's onBind to return a MusicService.LocalBinder, or it
            // throws ClassCastException.
            val localBinder = iBinder as MusicService.LocalBinder
            musicService = localBinder.getService()
            connected = true
            // The view may be gone by the time the connection arrives.
            if (view == null) return
            observeService()
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            connected = false
        }
    }

    private fun setupAdapterClicks() {
        // The destination check makes a second tap, arriving after navigation has already left
        // this screen, do nothing instead of calling an action that does not exist from the new
        // destination.
        adapter.setOnMusicClick { song ->
            if (findNavController().currentDestination?.id == R.id.musicFragment) {
                (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) {
                    // Navigation runs only in the ad's completion callback, so the detail screen
                    // opens after the interstitial step finishes.
                    findNavController().navigate(MusicFragmentDirections.actionToMusicDetail(song))
                }
            }
        }
    }

    private fun observeService() {
        // Every observer is tied to viewLifecycleOwner, so it is removed along with the view; if
        // the view is recreated, these observers are added again only when a new connection
        // arrives.
        musicService?.getPlayingLiveData()?.observe(viewLifecycleOwner) { isPlaying: Boolean ->
            val resId = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
            binding.playerLayout.playButton.setBackgroundResource(resId)
        }
        musicService?.getDurationLiveData()?.observe(viewLifecycleOwner) { duration: Int? ->
            if (duration != null) {
                // The seek bar works in the same milliseconds as the service, so its progress can
                // be sent straight back to the service on seek.
                binding.playerLayout.seekBar.max = duration
                // SimpleDateFormat reads the number as milliseconds and shows only minutes and
                // seconds: 185000 shows as 03:05, and an hour or more wraps around.
                binding.playerLayout.durationText.text = timeFormat.format(duration)
            }
        }
        musicService?.getPositionLiveData()?.observe(viewLifecycleOwner) { position: Int? ->
            if (position != null) {
                binding.playerLayout.seekBar.progress = position
                binding.playerLayout.currentTimeText.text = timeFormat.format(position)
            }
        }
        // The player bar becomes visible only once the service reports a current song index.
        musicService?.getIndexLiveData()?.observe(viewLifecycleOwner) { index: Int? ->
            if (index != null) {
                val currentSong: MusicModel = songs[index]
                binding.playerLayout.songName.text = currentSong.musicName
                binding.playerLayout.root.visibility = View.VISIBLE
            }
        }
    }

    private fun setupControls() {
        // Each control uses a safe call, so input made before the service connects is ignored.
        binding.playerLayout.playButton.setOnClickListener { musicService?.togglePlay() }
        binding.playerLayout.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only drags by the user update the text here; progress pushed by the service
                    // is handled by the position observer. Dragging to 65000 shows 01:05.
                    binding.playerLayout.currentTimeText.text = timeFormat.format(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops position updates while the thumb is held, so the position observer does
                // not pull the bar away from the user's finger.
                musicService?.setUpdateEnabled(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    // The seek is sent first, and position updates are turned back on only after
                    // it.
                    musicService?.seekToPosition(seekBar.progress.toLong())
                    musicService?.setUpdateEnabled(true)
                }
            }
        })
        binding.playerLayout.previousButton.setOnClickListener {
            musicService?.skipPrevious()
        }
        binding.playerLayout.nextButton.setOnClickListener {
            musicService?.skipNext()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMusicBinding.bind(view)
        logMessage("MusicFragment started")
        // Collection pauses while the fragment is stopped and resumes when it is started again.
        // It ends with the view, so a recreated view does not add another.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The flow's value is true when there is a connection, which shows the list and hides
            // the no-connection view.
            context?.let { AppLogger.observeNetwork(it) }?.collect {
                binding.noConnection.isVisible = it.not()
                binding.recyclerView.isVisible = it
            }
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@MusicFragment.adapter
            configureRecyclerView()
        }
        context?.let {
            AppLogger.setupProgressBar(binding.progressBar, it)
        }
        setupAdapterClicks()
        // The adapter position is passed as the song index, which works because the adapter was
        // given the same songs list.
        adapter.setOnItemClick { item: MusicModel, position: Int ->
            logMessage("MusicFragment clicked music ->> ${item.musicName}")
            musicService?.seekTo(position, 0L)
        }
        viewModel.allMusics.observe(viewLifecycleOwner) { state: Resource<List<MusicModel>>? ->
            when (state?.status) {
                Status.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    state.data?.let {
                        // A new view gets the cached list again, so it replaces the old one.
                        songs.clear()
                        songs.addAll(it)
                        binding.progressBar.visibility = View.GONE
                        adapter.setItems(songs)
                        // Stores the current list under the "songs" key, where other code can read
                        // it without this fragment.
                        Paper.book().write("songs", songs)
                        // The service is started before it is bound, so it keeps running as a
                        // started service after this fragment unbinds. Each successful load
                        // repeats the start, the bind and setupControls.
                        startMusicService()
                        bindMusicService()

                    }
                }

                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    logMessage("onViewCreated: error: ${state.message}")
                }
                else -> {}
            }
        }
    }

    private fun startMusicService() {
        val playIntent = Intent(activity as MainActivity, MusicService::class.java)
        (activity as MainActivity).startService(playIntent)
        setupControls()
    }

    private fun unbindMusicService() {
        (activity as MainActivity).unbindService(serviceConnection)
    }

    private fun bindMusicService() {
        // The bind uses BIND_AUTO_CREATE, so it also creates the service if it is not already
        // running, and the result arrives later in serviceConnection.
        val playIntent = Intent(activity as MainActivity, MusicService::class.java)
        (activity as MainActivity).bindService(
            playIntent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        bound = true
    }

    /**
     * Unbinding is done here, at the end of the fragment's life rather than the view's, so the
     * service stays bound while the view is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the bound check. It is set at the bind, as the connection may not have arrived yet or may
        // have been lost.
        if (bound) unbindMusicService()
    }
}
