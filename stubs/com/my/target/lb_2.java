// Stand-in for an R8-merged myTarget SDK runnable (not served here): kind 14 plays a flashing sprite's sound through its SoundPlayer.
package com.my.target;

public final class lb_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final String sound;

    public lb_2(int kind, Object target, String sound) {
        this.kind = kind;
        this.target = target;
        this.sound = sound;
    }

    @Override
    public void run() {
        if (kind == 14 && target instanceof animation2.FlashingBitmapAnimation) {
            animation.SoundPlayer player = ((animation2.FlashingBitmapAnimation) target).getSoundPlayer();
            if (player != null) {
                player.playSound(sound, "", 1f, 0, true);
            }
        }
    }
}
