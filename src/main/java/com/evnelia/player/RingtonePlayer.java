/*
 * Keeps at most one MediaPlayer alive for a list of ringtones, identified by the caller's list
 * index, and tells a listener when playback starts or stops. play either toggles off the item
 * already playing or tears down any earlier player before creating one from the model's URL. stop
 * tears down whatever is held. currentIndex starts at -1 and is reset to -1 by each explicit stop.
 */
package com.evnelia.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.evnelia.model.RingtoneModel;

/**
 * Plays one ringtone at a time and reports start and stop of playback
 * to a {@link PlayerListener}.
 */
public final class RingtonePlayer {
    private MediaPlayer player;
    private final Context context;
    private final PlayerListener listener;
    private int currentIndex;

    public RingtonePlayer(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        currentIndex = -1;
    }

    /**
     * Starts the ringtone at the given index; tapping the index that is
     * already playing stops it instead.
     */
    public final void play(RingtoneModel model, int index) {
        // The same index while still playing means a second tap, so the player is released, the
        // index cleared and a stop reported instead of a restart.
        if (currentIndex == index && player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
            currentIndex = -1;
            listener.onPlaybackStopped();
            return;
        }

        // Any earlier player is stopped and released before a new one is made, so this class never
        // holds two players at once.
        currentIndex = index;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        MediaPlayer created = MediaPlayer.create(context, Uri.parse(model.getUrl()));
        player = created;
        // MediaPlayer.create returns null when the source cannot be prepared; then nothing starts
        // and the listener gets no call.
        if (created != null) {
            created.start();
            listener.onPlaybackStarted(currentIndex);
            created.setOnErrorListener((mp, what, extra) -> {
                listener.onPlaybackStopped();
                return false;
            });
            created.setOnCompletionListener(mp -> {
                if (player != null) {
                    player.stop();
                }
                if (player != null) {
                    player.release();
                }
                player = null;
                listener.onPlaybackStopped();
            });
        }
    }

    public final void stop() {
        MediaPlayer current = player;
        if (current != null) {
            current.stop();
            current.release();
            player = null;
            currentIndex = -1;
            listener.onPlaybackStopped();
        }
    }

    public interface PlayerListener {
        void onPlaybackStarted(int index);

        void onPlaybackStopped();
    }
}
