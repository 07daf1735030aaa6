/*
 * Gives typed access to the song detail screen's five action views and its progress bar after one
 * pass over the view tree. bind looks up the ids in a fixed order: ringtone, notification, alarm,
 * download, share, then the progress bar. It throws on the first id not found, so a layout missing
 * several views reports only the earliest. The action views are held as plain View, so any view
 * type can sit under those ids.
 */
package com.dravitro.realmadrid.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The song actions of fragment_music_detail and its progress bar.
 */
public final class FragmentMusicDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnSetAsRingtone;

  @NonNull
  public final View btnSetAsNotification;

  @NonNull
  public final View btnSetAsAlarm;

  @NonNull
  public final View btnDownload;

  @NonNull
  public final View btnShare;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentMusicDetailBinding(@NonNull View rootView, @NonNull View btnSetAsRingtone, @NonNull View btnSetAsNotification, @NonNull View btnSetAsAlarm, @NonNull View btnDownload, @NonNull View btnShare, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSetAsRingtone = btnSetAsRingtone;
    this.btnSetAsNotification = btnSetAsNotification;
    this.btnSetAsAlarm = btnSetAsAlarm;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is kept as a plain View with no cast, so any layout type is accepted as the root.
   */
  @NonNull
  public static FragmentMusicDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so on a break it names the missing view. For example, if
    // btn_download is absent, the block leaves after four lookups and the message names
    // btn_download.
    missingId: {
      id = R.id.btn_set_as_ringtone;
      View btnSetAsRingtone = rootView.findViewById(id);
      if (btnSetAsRingtone == null) {
        break missingId;
      }
      id = R.id.btn_set_as_notification;
      View btnSetAsNotification = rootView.findViewById(id);
      if (btnSetAsNotification == null) {
        break missingId;
      }
      id = R.id.btn_set_as_alarm;
      View btnSetAsAlarm = rootView.findViewById(id);
      if (btnSetAsAlarm == null) {
        break missingId;
      }
      id = R.id.btn_download;
      View btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.btn_share;
      View btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      // The assignment casts the found view to ProgressBar, so another view type under
      // progress_bar fails with a ClassCastException instead of the missing-view error.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      return new FragmentMusicDetailBinding(rootView, btnSetAsRingtone, btnSetAsNotification, btnSetAsAlarm, btnDownload, btnShare, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
