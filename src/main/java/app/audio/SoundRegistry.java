/*
 * Lazily created singleton holding a playlist of integers, pending AudioPlayers, the current track
 * and a mode that starts at 2, plus helpers that validate a track and create a SoundItem.
 */
package app.audio;

import java.util.ArrayList;
import java.util.Vector;
import sounditem.SoundItem;
import soundtrack.SoundTrack;

public final class SoundRegistry {
    public static SoundRegistry instance;
    public static final Object lock = new Object();

    /**
     * A track is valid unless it is null or both fileName and packageName are null; for example, a
     * fileName with a null packageName passes.
     */
    public final synchronized boolean isValid(SoundTrack soundTrack) {
        if (soundTrack == null) {
            return false;
        }
        boolean noFileName = soundTrack.fileName == null;
        boolean noPackageName = soundTrack.packageName == null;
        return !(noFileName & noPackageName);
    }

    public static SoundRegistry getInstance() {
        if (instance == null) {
            SoundRegistry soundRegistry = new SoundRegistry();
            soundRegistry.playlist = new ArrayList<>();
            soundRegistry.pending = new Vector<>();
            soundRegistry.mode = 2;
            instance = soundRegistry;
        }
        return instance;
    }

    public static SoundItem newSoundItem() {
        SoundRegistry.getInstance();
        SoundItem soundItem = new SoundItem();
        // Gives a fresh item a new track when it has none and increments the shared
        // SoundItem.count for each track created this way.
        if (soundItem.track == null) {
            soundItem.track = new SoundTrack();
            SoundItem.count++;
        }
        return soundItem;
    }

    public ArrayList<Integer> playlist;
    public Vector<AudioPlayer> pending;
    public SoundTrack current;
    public int mode;
}
