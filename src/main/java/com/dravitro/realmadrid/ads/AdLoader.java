/*
 * Base class for ads tied to one activity; it forwards events from an application-wide lifecycle
 * callback to the overridable onResume, onPause and onDestroy hooks. The registered callback
 * passes pause and resume on for every activity in the app. Destroy fires only for an activity of
 * the same class as the one given at construction, and the callback then unregisters itself.
 * isDebuggable reads the debuggable flag through that same activity.
 */
package com.dravitro.realmadrid.ads;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public class AdLoader {

    private final Activity activity;

    public AdLoader(Activity act) {
        this.activity = act;
    }

    public void onResume(Activity activity) {
    }

    public void onPause() {
    }

    // Subclasses must override this.
    public void onDestroy() {
        throw null;
    }

    private boolean isSameActivityClass(Activity activity) {
        // Compares class names rather than instances, so a recreated activity of the same class
        // also triggers destroy.
        return Intrinsics.areEqual(this.activity.getClass().getName(), activity.getClass().getName());
    }

    public final Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the activity this loader was created for ends the ad.
                if (isSameActivityClass(activity)) {
                    onDestroy();
                    // Removing the callback here stops later pause and resume events from reaching
                    // an ad that has already been destroyed.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPause();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onResume(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        };
    }

    public final boolean isDebuggable() {
        // Bit test on the application flags: the result is true only when the build is marked
        // debuggable.
        return (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
