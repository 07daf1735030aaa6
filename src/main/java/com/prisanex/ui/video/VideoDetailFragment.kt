/*
 * Plays a single video from a URL passed as a navigation argument, hiding the host activity's
 * action bar once the view is created.
 */
package com.prisanex.ui.video

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.prisanex.LayoutIds
import com.prisanex.WallpaperMainActivity
import com.prisanex.databinding.VideoBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class VideoDetailFragment : Fragment(LayoutIds.wallpaper_fragment_video_detail) {

    private val binding by viewBinding(VideoBinding::bind)

    private val args : VideoDetailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hard cast: hosting this fragment in any other activity throws ClassCastException.
        val mainActivity = activity as WallpaperMainActivity
        mainActivity.supportActionBar?.hide()

        // Registered before the URI is set, so playback starts only once preparation completes.
        binding.videoView.setOnPreparedListener {
            binding.videoView.start()
        }
        binding.videoView.setVideoURI(Uri.parse(args.videoUrl))
    }
}
