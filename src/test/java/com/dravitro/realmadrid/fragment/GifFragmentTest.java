/*
 * Tests the GIF/sticker grid screen, opened through MainScreenTest's deep link with a "title" and
 * an "isGif" argument. Both the GIF and sticker lists come from the server's media folders. The
 * expected counts and names therefore come from `server.mediaFiles`, and each test waits for
 * background loading with `waitFor`. The tests cover paging on scroll, the sticker list, sharing a
 * tapped GIF through the FileProvider, and the toast shown when that download fails.
 */
package com.dravitro.realmadrid.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.adapter.GifContentAdapter;
import com.dravitro.realmadrid.model.GifSubContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GifFragmentTest extends MainScreenTest {
    @Test
    public void gifsShowTheFirstPageThenTheNextOnScroll() throws Exception {
        // With `isGif` true the grid shows GIFs; the title argument becomes the action bar title.
        MainActivity activity = openGrid("GIF's", true);
        assertEquals("GIF's", activity.getSupportActionBar().getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Items load on background threads, so the test polls instead of asserting right away.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        int firstPage = grid.getAdapter().getItemCount();
        int gifs = server.mediaFiles("gifs").size();
        // The first page is shorter than the full list, so the scroll below really needs a second
        // load.
        assertTrue(firstPage < gifs);

        // Bringing the last loaded item into view triggers the next page; the wait ends only when
        // every file in the server's gifs folder is in the adapter.
        grid.scrollToPosition(firstPage - 1);
        waitFor(() -> grid.getAdapter().getItemCount() == gifs);
        // The last adapter item must be the last server file, so the pages arrive in server order
        // without gaps or repeats.
        assertTrue(url(grid, gifs - 1).endsWith("/media/gifs/real-madrid-70.gif"));
    }

    @Test
    public void stickersShowTheStickers() throws Exception {
        MainActivity activity = openGrid("Stickers", false);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == server.mediaFiles("stickers").size());
        assertEquals("Stickers", activity.getSupportActionBar().getTitle().toString());
        assertTrue(url(grid, 0).endsWith("/media/stickers/real-madrid-01.gif"));
    }

    @Test
    public void aTapSharesThatGif() throws Exception {
        MainActivity activity = openGrid("GIF's", true);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Idling lets the RecyclerView lay out; `findViewHolderForAdapterPosition` returns null
        // for a position that has no bound holder yet.
        ShadowLooper.idleMainLooper();
        // Position 2 is the third item, compared below with `mediaFiles("gifs").get(2)`.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gif_content).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file has a fixed name in the files folder, whatever the position tapped:
        // position 2 still gives "real_madrid.gif".
        assertEquals("content://com.dravitro.realmadrid.fileProvider/files/real_madrid.gif", stream.toString());
        File original = server.mediaFiles("gifs").get(2);
        File shared = new File(activity.getFilesDir(), "real_madrid.gif");
        // A byte-for-byte match shows the shared file is the exact file the server holds for that
        // position.
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(shared.toPath()));
    }

    @Test
    public void aFailedDownloadSaysTheShareFailed() throws Exception {
        MainActivity activity = openGrid("GIF's", true);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        // Stopping the server after the first page has loaded makes only the share download fail.
        server.stop();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gif_content).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.share_image_failed), ShadowToast.getTextOfLatestToast());
        // After a failed share no chooser is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The two argument keys must match the names the gifFragment destination reads.
     */
    private static MainActivity openGrid(String title, boolean isGif) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isGif", isGif);
        return open(R.id.gifFragment, args);
    }

    private static String url(RecyclerView grid, int position) {
        // Reads the item at the position from the adapter's snapshot rather than from bound views,
        // so the position need not be on screen.
        List<GifSubContent> items = ((GifContentAdapter) grid.getAdapter()).snapshot();
        return items.get(position).getImages().getOriginal().getUrl();
    }
}
