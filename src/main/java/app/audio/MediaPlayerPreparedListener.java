/*
 * Starts a player once MediaPlayer has prepared it: seeks to the owner's stored position, then
 * either hands looping to a chained second player or uses the built-in loop flag. Any exception
 * from seeking, starting or building the follow-up is swallowed, so a failed start leaves the
 * player silent.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;
    public final Context context;

    public MediaPlayerPreparedListener(AudioPlayer audioPlayer, Context context) {
        this.owner = audioPlayer;
        this.context = context;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.owner;
        try {
            int position = audioPlayer.position;
            if (position != 0) {
                mediaPlayer.seekTo(position);
            }
            if (audioPlayer.track.chained && audioPlayer.track.looping) {
                // Looping is handled by a chained second player instead of the built-in loop
                mediaPlayer.setLooping(false);
                // The follow-up is created and begins preparing while this one plays, and it gets
                // the owner's shared listener objects rather than new listeners of this class.
                audioPlayer.nextPlayer = audioPlayer.createPlayer(this.context);
                audioPlayer.nextPlayer.setOnPreparedListener(audioPlayer.preparedListener);
                audioPlayer.nextPlayer.setOnCompletionListener(audioPlayer.completionListener);
                audioPlayer.nextPlayer.setOnBufferingUpdateListener(audioPlayer.bufferingListener);
            } else {
                mediaPlayer.setLooping(audioPlayer.track.looping);
            }
            mediaPlayer.start();
        } catch (Exception exception) {
        }
    }
}
