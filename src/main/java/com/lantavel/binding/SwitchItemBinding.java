/*
 * Gives typed access to a LinearLayout row with a TextView label and a SwitchCompat toggle.
 * inflate builds the tree from LayoutIds.switchItem and passes its root to bind. bind looks up
 * toggle, then label, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.lantavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.lantavel.ViewIds;
import com.lantavel.LayoutIds;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat toggle;

  private SwitchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.label = label;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView runs only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(LayoutIds.switchItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toggle is checked before label, so a row missing both reports ViewIds.toggle.
      id = ViewIds.toggle;
      SwitchCompat toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The constructor takes label before toggle, the reverse of the lookup order, and the root
      // must be a LinearLayout.
      return new SwitchItemBinding((LinearLayout) rootView, label,toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
