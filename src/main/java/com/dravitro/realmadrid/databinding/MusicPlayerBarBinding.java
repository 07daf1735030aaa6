/*
 * Binds the player bar: the song title, the elapsed and total time texts around the seek bar, and
 * the previous, play and next controls. FragmentMusicBinding.bind calls this bind on the root of
 * the included bar, so this class is how the music screen reaches its playback controls. bind
 * looks up seven ids in layout order and throws, naming the first one that is missing.
 */
package com.dravitro.realmadrid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The player bar of music_player_bar: the song's name, its times and seek bar, and the controls.
 */
public final class MusicPlayerBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView durationText;

  /**
   * Previous and next are typed as plain View, so any clickable view can fill those ids. Play must
   * be an ImageButton, so callers get its image methods without a cast.
   */
  @NonNull
  public final View previousButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final View nextButton;

  private MusicPlayerBarBinding(@NonNull LinearLayout rootView, @NonNull TextView songName, @NonNull TextView currentTimeText, @NonNull SeekBar seekBar, @NonNull TextView durationText, @NonNull View previousButton, @NonNull ImageButton playButton, @NonNull View nextButton) {
    this.rootView = rootView;
    this.songName = songName;
    this.currentTimeText = currentTimeText;
    this.seekBar = seekBar;
    this.durationText = durationText;
    this.previousButton = previousButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree under rootView. For example, if seek_bar were absent,
    // songName and currentTimeText are found, id is left at seek_bar, and the exception names it.
    missingId: {
      id = R.id.song_name;
      TextView songName = rootView.findViewById(id);
      if (songName == null) {
        break missingId;
      }
      id = R.id.current_time_text;
      TextView currentTimeText = rootView.findViewById(id);
      if (currentTimeText == null) {
        break missingId;
      }
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }
      id = R.id.previous_button;
      View previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }
      id = R.id.play_button;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.next_button;
      View nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }
      // The LinearLayout cast comes only after all seven ids are found, so a wrong root type shows
      // as a ClassCastException, not as the missing-view message.
      return new MusicPlayerBarBinding((LinearLayout) rootView, songName, currentTimeText, seekBar, durationText, previousButton, playButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
