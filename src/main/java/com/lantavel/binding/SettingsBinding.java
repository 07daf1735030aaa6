/*
 * Gives typed access to a settings screen rooted at a NestedScrollView: a search field, an icon,
 * six row containers, a seek bar, three switches, and title and subtitle texts. Only bind is
 * offered, so the caller supplies an inflated root. bind looks up all fourteen children in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names its
 * resource. The object is built only when every lookup succeeds.
 */
package com.lantavel.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lantavel.ViewIds;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This view is found under ViewIds.image, not under an ID named after this field.
   */
  @NonNull
  public final ImageView iconView;

  /**
   * row1 to row6 are found under ViewIds.row1 to ViewIds.row6 respectively.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final SeekBar seekBar;

  /**
   * bind looks this view up first, so it is the one reported when every child is absent.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final SwitchCompat switch3;

  @NonNull
  public final TextView titleText;

  private SettingsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull SeekBar seekBar, @NonNull EditText searchInput, @NonNull TextView subtitleText,
      @NonNull SwitchCompat switch1, @NonNull SwitchCompat switch2, @NonNull SwitchCompat switch3,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.seekBar = seekBar;
    this.searchInput = searchInput;
    this.subtitleText = subtitleText;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only on the error path, so it names the view that
    // failed.
    int id;
    missingId: {
      id = ViewIds.searchInput;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.row1;
      LinearLayout row1 = rootView.findViewById(id);
      if (row1 == null) {
        break missingId;
      }

      id = ViewIds.row2;
      LinearLayout row2 = rootView.findViewById(id);
      if (row2 == null) {
        break missingId;
      }

      id = ViewIds.row3;
      LinearLayout row3 = rootView.findViewById(id);
      if (row3 == null) {
        break missingId;
      }

      id = ViewIds.row4;
      LinearLayout row4 = rootView.findViewById(id);
      if (row4 == null) {
        break missingId;
      }

      id = ViewIds.row5;
      LinearLayout row5 = rootView.findViewById(id);
      if (row5 == null) {
        break missingId;
      }

      id = ViewIds.row6;
      LinearLayout row6 = rootView.findViewById(id);
      if (row6 == null) {
        break missingId;
      }

      id = ViewIds.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The three switches are AndroidX SwitchCompat views; a view of another type under one of
      // these IDs fails the assignment cast with ClassCastException.
      id = ViewIds.switch1;
      SwitchCompat switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = ViewIds.switch2;
      SwitchCompat switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = ViewIds.switch3;
      SwitchCompat switch3 = rootView.findViewById(id);
      if (switch3 == null) {
        break missingId;
      }

      // titleText is checked before subtitleText, so if both are missing the error names
      // ViewIds.titleText.
      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the lookup
      // order, and the root must be a NestedScrollView.
      return new SettingsBinding((NestedScrollView) rootView, iconView, row1, row2, row3, row4, row5,
          row6, seekBar, searchInput, subtitleText, switch1, switch2, switch3, titleText);
    }
    // All fourteen lookups share this error path; only id varies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
