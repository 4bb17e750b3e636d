/*
 * When a player is prepared, runs a SwitchRunnable built from this listener and the argument 18 on
 * a new thread instead of the callback's thread.
 */
package app.audio;

import android.media.MediaPlayer;
import app.engine.SwitchRunnable;

public final class ThreadPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;

    public ThreadPreparedListener(AudioPlayer audioPlayer) {
        this.owner = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Thread thread = new Thread(new SwitchRunnable(this, 18));
        thread.start();
    }
}
