package sounditem;

import android.content.Context;
import app.audio.AudioPlayer;
import app.audio.BufferingUpdateListener;
import app.audio.SoundRegistry;
import app.audio.ThreadCompletionListener;
import app.audio.ThreadPreparedListener;
import soundtrack.SoundTrack;

/**
 * A long sound request: play hands the track to a new AudioPlayer that is registered in
 * SoundRegistry, with one playlist slot for its saved position.
 */
public final class SoundItem {
    public static int count;
    public SoundTrack track;

    public void play(Context context) {
        SoundRegistry registry = SoundRegistry.getInstance();
        AudioPlayer player = new AudioPlayer();
        player.preparedListener = new ThreadPreparedListener(player);
        player.completionListener = new ThreadCompletionListener(player);
        player.bufferingListener = new BufferingUpdateListener(player);
        synchronized (SoundRegistry.lock) {
            registry.current = track;
            registry.pending.add(player);
            registry.playlist.add(0);
        }
        player.play(track, 0, context);
    }
}
