/*
 * On completion, runs a PlaybackRunnable built from this listener, the finished player and the
 * argument 5 on a new thread, so the callback returns at once.
 */
package app.audio;

import android.media.MediaPlayer;
import playback.PlaybackRunnable;

public final class ThreadCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;

    public ThreadCompletionListener(AudioPlayer audioPlayer) {
        this.owner = audioPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Thread thread = new Thread(new PlaybackRunnable(this, mediaPlayer, 5));
        thread.start();
    }
}
