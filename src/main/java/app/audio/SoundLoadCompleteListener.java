/*
 * Keeps the volume and looping choice from a playOrLoad call and, when SoundPool reports the
 * sample loaded, plays it through its owning SoundPlayer without checking the load status.
 */
package app.audio;

import android.media.SoundPool;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPlayer owner;
    public final boolean looping;
    public final float volume;

    public SoundLoadCompleteListener(SoundPlayer soundPlayer, boolean looping, float volume) {
        this.owner = soundPlayer;
        this.looping = looping;
        this.volume = volume;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.owner.playSound(sampleId, this.volume, this.looping);
    }
}
