/*
 * Tests MusicService alone through Robolectric's ServiceController. One test stores a song that
 * cannot load, starts the service twice, and checks that the error toast appears once. The other
 * starts playback, destroys the service, and checks that nothing writes the position afterwards.
 * Looper time is advanced in steps so the player's delayed work runs.
 */
package com.dravitro.realmadrid.service;

import static org.junit.Assert.assertEquals;


import com.dravitro.realmadrid.model.MusicModel;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Test
    public void aSongThatCannotLoadShowsOneErrorToastHoweverOftenTheServiceIsStarted() throws InterruptedException {
        // The song list is written to Paper under songs before create, so the service starts with
        // this one song.
        Paper.book().write("songs", new ArrayList<>(List.of(new MusicModel("Gone", "http://127.0.0.1:1/gone.wav"))));
        // The second start command repeats the app starting the service again; it must not produce
        // a second error.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class)
                .create().startCommand(0, 1).startCommand(0, 2);
        // The player retries a failed load a few times, seconds apart, before it reports the error.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Each pass sleeps briefly for the player's threads, then advances the looper's clock
            // one second so the delayed retries fire; the 10-second limit is wall time.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Waits a little after the first toast, so that a second toast, if any, would be counted.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("An unknown error occurred", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void destroyingThePlayingServiceEndsItsPositionPolling() {
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        // Starts playback, which polls the position on the main looper; 300 ms of looper time lets
        // the polling run.
        service.togglePlay();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        controller.destroy();
        // After destroy, -1 is set by hand; if polling still ran, the next second of looper time
        // would overwrite it.
        service.getPositionLiveData().setValue(-1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(-1, (int) service.getPositionLiveData().getValue());
    }
}
