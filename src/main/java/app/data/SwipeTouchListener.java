package app.data;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns flings into swipe callbacks. Subclasses must override onSwipeRight and onSwipeLeft,
 * because the base versions throw.
 */
public class SwipeTouchListener implements View.OnTouchListener {
    public static final Companion Companion = new Companion(null);
    private static final int SWIPE_DISTANCE_THRESHOLD;
    private static final int SWIPE_VELOCITY_THRESHOLD;
    private final GestureDetector gestureDetector;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        public SwipeGestureListener() {
        }

        /**
         * Returning true keeps the detector tracking the gesture, and onFling depends on that.
         */
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger axis decides. A tie goes to the vertical branch. Distance and
                // velocity must both be strictly over 100. For example, dx=150, dy=40, vx=300
                // gives onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SwipeTouchListener.getSwipeDistanceThreshold() && Math.abs(velocityX) > SwipeTouchListener.getSwipeVelocityThreshold()) {
                        if (diffX > 0.0f) {
                            SwipeTouchListener.this.onSwipeRight();
                        } else {
                            SwipeTouchListener.this.onSwipeLeft();
                        }
                        return true;
                    }
                } else if (Math.abs(diffY) > SwipeTouchListener.getSwipeDistanceThreshold() && Math.abs(velocityY) > SwipeTouchListener.getSwipeVelocityThreshold()) {
                    if (diffY > 0.0f) {
                        SwipeTouchListener.this.onSwipeDown();
                    } else {
                        SwipeTouchListener.this.onSwipeUp();
                    }
                    return true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }
    }

    static {
        // These are raw pixels and pixels per second, not dp, so the physical swipe length differs
        // by screen density.
        SWIPE_DISTANCE_THRESHOLD = 100;
        SWIPE_VELOCITY_THRESHOLD = 100;
    }

    public SwipeTouchListener(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
    }

    public static final int getSwipeDistanceThreshold() {
        return SWIPE_DISTANCE_THRESHOLD;
    }

    public static final int getSwipeVelocityThreshold() {
        return SWIPE_VELOCITY_THRESHOLD;
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        // The detector's result is returned so the view treats the touch as consumed only when a
        // gesture was handled.
        return this.gestureDetector.onTouchEvent(event);
    }
}
