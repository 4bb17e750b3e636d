/*
 * Handles the end of playback for an AudioPlayer: for chained looping tracks it promotes
 * nextPlayer to the current player, prepares a fresh follow-up and releases the finished player;
 * otherwise it resets the stored position to 0 so a later prepare does not seek.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;
    public final Context context;

    public MediaPlayerCompletionListener(AudioPlayer audioPlayer, Context context) {
        this.owner = audioPlayer;
        this.context = context;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.owner;
        if (audioPlayer.track.chained && audioPlayer.track.looping) {
            audioPlayer.player = audioPlayer.nextPlayer;
            audioPlayer.nextPlayer = audioPlayer.createPlayer(this.context);
            audioPlayer.nextPlayer.setOnPreparedListener(audioPlayer.preparedListener);
            mediaPlayer.release();
        } else {
            audioPlayer.position = 0;
        }
    }
}
