// Posted by FlashingBitmapAnimation: kind 14 plays the flashing sprite's sound through its SoundPlayer.
package animation2;

public final class FlashSoundRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final String sound;

    public FlashSoundRunnable(int kind, Object target, String sound) {
        this.kind = kind;
        this.target = target;
        this.sound = sound;
    }

    @Override
    public void run() {
        // Only kind 14 with a FlashingBitmapAnimation target does anything; any other kind or
        // target makes run a no-op.
        if (kind == 14 && target instanceof FlashingBitmapAnimation) {
            animation.SoundPlayer player = ((FlashingBitmapAnimation) target).getSoundPlayer();
            if (player != null) {
                // Passes the stored sound name with the fixed arguments shown. When the animation
                // has no player, the post ends without a sound.
                player.playSound(sound, "", 1f, 0, true);
            }
        }
    }
}
