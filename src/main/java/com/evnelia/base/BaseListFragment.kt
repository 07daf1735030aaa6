/*
 * Base for ringtone list screens, supplying view binding, a list ViewModel, a fragment-scoped
 * favorites ViewModel and a RingtonePlayer. The player reports playback to this fragment, which
 * marks or clears the playing row in listAdapter. Subclasses must assign listAdapter before any
 * playback starts.
 */
package com.evnelia.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evnelia.R
import com.evnelia.RingtoneMainActivity
import com.evnelia.databinding.RingtoneFragmentListBinding
import com.evnelia.player.RingtonePlayer
import com.evnelia.room.FavViewModel
import com.evnelia.ui.list.ListViewModel
import com.evnelia.ui.list.RingtoneAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

abstract class BaseListFragment : Fragment(R.layout.ringtone_fragment_list), RingtonePlayer.PlayerListener {

    val binding: RingtoneFragmentListBinding by viewBinding(RingtoneFragmentListBinding::bind)

    lateinit var listAdapter: RingtoneAdapter
    lateinit var favViewModel: FavViewModel

    val viewModel: ListViewModel by viewModels()
    lateinit var mediaPlayerManager: RingtonePlayer

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback when the list view goes away; onViewCreated builds a new player each
        // time.
        mediaPlayerManager.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as RingtoneMainActivity).setupActionBar()
        mediaPlayerManager = RingtonePlayer(requireContext(), this)

        favViewModel = ViewModelProvider(this).get(FavViewModel::class.java)
    }

    override fun onPlaybackStarted(position: Int) {
        listAdapter.setSelectedPosition(position)
    }

    override fun onPlaybackStopped() {
        // Passing -1 clears the highlighted row.
        listAdapter.setSelectedPosition(-1)
    }
}
