/*
 * Receives buffering progress for an AudioPlayer's MediaPlayer and does nothing with the reported
 * percentage.
 */
package app.audio;

import android.media.MediaPlayer;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final AudioPlayer owner;

    public BufferingUpdateListener(AudioPlayer audioPlayer) {
        this.owner = audioPlayer;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Buffering progress is not tracked
    }
}
