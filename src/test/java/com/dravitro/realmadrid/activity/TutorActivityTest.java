/*
 * Checks the tutorial's two-step flow. The first page shows the first text with a Next label. One
 * click shows the second text with a Start label. A second click starts MainActivity and finishes
 * the tutorial, so the tutorial does not stay on the back stack.
 */
package com.dravitro.realmadrid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.dravitro.realmadrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorActivityTest {
    @Test
    public void twoPagesThenTheMainScreen() {
        TutorActivity activity = Robolectric.setupActivity(TutorActivity.class);
        Button next = activity.findViewById(R.id.next_button);
        TextView text = activity.findViewById(R.id.text_view);
        assertEquals(activity.getString(R.string.tut_text_1), text.getText().toString());
        assertEquals(activity.getString(R.string.next), next.getText().toString());

        next.performClick();
        assertEquals(activity.getString(R.string.tut_text_2), text.getText().toString());
        assertEquals(activity.getString(R.string.start), next.getText().toString());

        next.performClick();
        // The start may be posted to the main looper, so it runs before the recorded intent is
        // read; `getNextStartedActivity` also removes that intent from the record.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
