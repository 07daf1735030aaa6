/*
 * Binds the video list screen, whose FrameLayout root holds a progress bar, a no-connection view
 * and the list. inflate builds the layout and passes its root to bind. bind looks up the three ids
 * in order and throws, naming the first one that is missing. Unlike the music bindings, this class
 * can create its own view, so a fragment can use inflate as its binding factory.
 */
package com.dravitro.realmadrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The views of fragment_video: the list, its progress bar and the no-connection view.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View noConnection;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull View noConnection, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.noConnection = noConnection;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives root the parent's layout
    // params. The view is added by hand afterwards, and only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.no_connection;
      View noConnection = rootView.findViewById(id);
      if (noConnection == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a FrameLayout. Any other root type fails here with
      // a ClassCastException, but only after all three ids were found.
      return new FragmentVideoBinding((FrameLayout) rootView, progressBar, noConnection, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
