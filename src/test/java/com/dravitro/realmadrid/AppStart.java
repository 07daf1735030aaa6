/*
 * Runs the app end to end under Robolectric against a StubServer and walks from the launcher
 * activity through both tutorial pages to the next activity. The server's URL goes into the
 * "app.server" system property before any activity is built. The finally block clears the property
 * and stops the server even when a step throws. `launch` builds an activity from an intent and
 * hands it to `show`. `show` draws the whole window into a PNG and prints every visible text. The
 * `screens` counter is the only shared state and numbers the files in the order the screens are
 * reached.
 */
package com.dravitro.realmadrid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.server.StubServer;

/**
 * The start: runs the app as Android would (its manifest, MyApp, the launcher activity) with the
 * stand-in server up, goes through the tutorial to the home screen, saves a PNG of each screen it
 * reaches in target/start/ and prints the visible texts. Run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Number of screens saved so far; `show` pre-increments it, so the first file is
     * "1-<activity>.png", the second "2-<activity>.png", and so on.
     */
    private int screens;

    @Test
    public void start() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("app.server", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest's launcher entry, so this is the same
            // first activity a user would see.
            Activity tutorial = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            View next = tutorial.findViewById(R.id.next_button);
            // The first click changes the page inside the same activity, so `show` is called
            // directly instead of `launch`.
            next.performClick();
            show(tutorial);
            next.performClick();
            // The second click starts the next activity; idling first lets any posted work run
            // before the recorded intent is read.
            ShadowLooper.idleMainLooper();
            // Robolectric only records the started intent; `launch` builds and shows that activity
            // from it.
            launch(shadowOf(tutorial).getNextStartedActivity());
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
    }

    private Activity launch(Intent intent) throws IOException {
        Class<? extends Activity> type;
        try {
            // Only an explicit intent with a component works here; a component class that cannot
            // be loaded fails the run as an unchecked exception.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // `setup()` drives the activity through create, start, resume and visible, so the window
        // has a size before `show` draws it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity);
        return activity;
    }

    /** Saves the screen as a PNG and prints its visible texts. */
    private void show(Activity activity) throws IOException {
        // Idling first lets pending layout and posted work finish before drawing. With the class
        // qualifiers (360x640 dp at xhdpi) the decor view, and so the bitmap, is 720x1280 px.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + screens + ": " + activity.getClass().getSimpleName() + " (" + png.getAbsolutePath() + ")");
        if (activity.getTitle() != null) {
            System.out.println("   title: " + activity.getTitle());
        }
        printTexts(root);
    }

    /**
     * Walks the view tree depth first. `isShown()` is false when this view or any ancestor is not
     * visible, so a hidden branch is skipped whole. Empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
