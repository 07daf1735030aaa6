/*
 * Stand-in for ExoMedia 4's VideoView (the registry serves only ExoMedia 5, another API): the
 * platform's VideoView, which has the members the app calls (setOnPreparedListener, setVideoURI,
 * start).
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
