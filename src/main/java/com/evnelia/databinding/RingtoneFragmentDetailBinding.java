/*
 * Binds the ringtone detail layout: bind first checks that all six views exist under the given
 * view, then the private constructor looks each up again and keeps them with the LinearLayout
 * root.
 */
package com.evnelia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.evnelia.R;

/**
 * Binds the detail screen's five action buttons and its progress bar; bind throws if one is missing.
 */
public final class RingtoneFragmentDetailBinding implements ViewBinding {
    public final Button btnSetAsRingtone;
    public final Button btnSetNotification;
    public final Button btnSetAlarm;
    public final Button btnDownload;
    public final Button btnShare;
    public final ProgressBar progressBar;
    private final LinearLayout rootView;

    /**
     * rootView and view are the same object when called from bind; every lookup goes through view.
     */
    private RingtoneFragmentDetailBinding(LinearLayout rootView, View view) {
        this.rootView = rootView;
        this.btnSetAsRingtone = view.findViewById(R.id.btnSetAsRingtone);
        this.btnSetNotification = view.findViewById(R.id.btnSetNotification);
        this.btnSetAlarm = view.findViewById(R.id.btnSetAlarm);
        this.btnDownload = view.findViewById(R.id.btnDownload);
        this.btnShare = view.findViewById(R.id.btnShare);
        this.progressBar = view.findViewById(R.id.progressBar);
    }

    public static RingtoneFragmentDetailBinding bind(View view) {
        // Checked in this order, so the error names the first missing ID; with btnSetAlarm and
        // btnShare both gone, only btnSetAlarm is reported.
        int[] ids = {R.id.btnSetAsRingtone, R.id.btnSetNotification, R.id.btnSetAlarm, R.id.btnDownload, R.id.btnShare, R.id.progressBar};
        for (int viewId : ids) {
            if (view.findViewById(viewId) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
        }
        // The root cast comes after the checks, so a root that is not a LinearLayout fails with
        // ClassCastException only once every view is present.
        return new RingtoneFragmentDetailBinding((LinearLayout) view, view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
