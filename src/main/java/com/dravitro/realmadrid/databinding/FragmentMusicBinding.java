/*
 * Gives typed references to the music list screen's views, found once by bind so callers never
 * search the view tree themselves. bind checks each required id in turn and stops at the first one
 * that is absent. The nested player bar is bound by passing the view found under player_layout to
 * MusicPlayerBarBinding.bind, so the bar's own required ids are checked as well. The constructor
 * is private, so bind is the only way to get an instance.
 */
package com.dravitro.realmadrid.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The songs list of fragment_music, its no-connection text and progress bar, and the player bar
 * it includes.
 */
public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MusicPlayerBarBinding playerLayout;

  private FragmentMusicBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView noConnection, @NonNull ProgressBar progressBar, @NonNull MusicPlayerBarBinding playerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noConnection = noConnection;
    this.progressBar = progressBar;
    this.playerLayout = playerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path; id always holds the id
    // of the lookup that failed, so the message names that view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.no_connection;
      TextView noConnection = rootView.findViewById(id);
      if (noConnection == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.player_layout;
      View playerLayout = rootView.findViewById(id);
      if (playerLayout == null) {
        break missingId;
      }
      // The bar is checked only after the fragment's own views; a missing id inside the bar throws
      // from MusicPlayerBarBinding.bind, not here.
      return new FragmentMusicBinding(rootView, recyclerView, noConnection, progressBar, MusicPlayerBarBinding.bind(playerLayout));
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
