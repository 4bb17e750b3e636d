/*
 * Plain holder for a queue of SoundPlayer objects, an index, a volatile state and a static
 * instance slot.
 */
package app.audio;

import java.util.Vector;

public final class PlaybackState {
    public Vector<SoundPlayer> queue;
    public static PlaybackState instance;
    public int index;
    public volatile int state;
}
