/*
 * Runs one of two audio jobs chosen by kind: 7 plays a sound, and any other kind swaps an
 * AudioPlayer's chained MediaPlayers. target and argument are cast according to kind. A caller
 * must pass a PendingSound and a Context for 7, or a ThreadCompletionListener and the finished
 * MediaPlayer for any other kind.
 */
package playback;

import android.content.Context;
import android.media.MediaPlayer;
import app.audio.AudioPlayer;
import app.audio.PlaybackState;
import app.audio.SoundPlayer;
import app.audio.ThreadCompletionListener;
import app.sound.PendingSound;
import java.util.Vector;

/**
 * Kind 7 plays a short PendingSound through the shared SoundPool player of PlaybackState. Kind 5
 * runs after a chained player finished: the next player becomes current, a new next player is
 * prepared, and the finished one is released.
 */
public final class PlaybackRunnable implements Runnable {
    private final Object target;
    private final Object argument;
    private final int kind;

    public PlaybackRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            PendingSound sound = (PendingSound) target;
            PlaybackState state = PlaybackState.instance;
            // With no shared playback state there is nothing to play through, so the sound is
            // dropped.
            if (state == null) {
                return;
            }
            SoundPlayer player;
            // The queue is created and filled under the state's lock, so concurrent runs share one
            // SoundPlayer at index 0 instead of each adding their own.
            synchronized (state) {
                if (state.queue == null) {
                    state.queue = new Vector<>();
                }
                if (state.queue.isEmpty()) {
                    state.queue.add(new SoundPlayer());
                }
                player = state.queue.get(0);
            }
            // Playback starts outside the lock, so a slow load does not hold up other threads
            // waiting on the state.
            player.playOrLoad(sound.getVolume(), (Context) argument, sound.getFileName(), sound.getPackageName(),
                    sound.getFileDirectory(), sound.getLoop());
        } else {
            AudioPlayer owner = ((ThreadCompletionListener) target).owner;
            MediaPlayer finished = (MediaPlayer) argument;
            synchronized (owner) {
                // With no next player, the swap is skipped and so is the release below.
                if (owner.nextPlayer == null) {
                    return;
                }
                // The waiting next player becomes current before a fresh successor is created and
                // given the prepared listener, all under the owner's lock.
                owner.player = owner.nextPlayer;
                owner.nextPlayer = owner.createPlayer(owner.context);
                owner.nextPlayer.setOnPreparedListener(owner.preparedListener);
            }
            // Released outside the owner's lock, once the swap is done.
            finished.release();
        }
    }
}
