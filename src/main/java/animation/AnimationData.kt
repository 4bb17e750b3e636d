/*
 * Holds one built scene as the constructor's groups and shows them again through the getters
 * below, each under one of the drawer's names. The getters copy nothing, except bitmapSprites,
 * which builds a new array on each read. So a drawer that reads particleEmitters or
 * rotatingAnimations gets the very arrays SceneLoader passed in, null slots included.
 */
package animation

import animation2.AnimatedSprite
import animation2.FlashingBitmapAnimation
import animation2.LwParticleAnimation
import animation2.MeteorAnimation
import animation2.RotatingBitmapAnimation
import animation2.SceneObjectAnimation
import animation2.SpriteBase

/**
 * One built scene: the background file (an asset of backgroundSource) and its groups of sprites,
 * in the order SceneLoader passes them. The drawer reads the same groups under its own names.
 */
class AnimationData(
    val backgroundFile: String,
    val backgroundSource: String?,
    val confetti: Array<SceneObjectAnimation?>?,
    val sparks: Array<LwParticleAnimation?>?,
    val meteors: Array<MeteorAnimation?>?,
    val petals: Array<LwParticleAnimation?>?,
    val snow: Array<LwParticleAnimation?>?,
    val fireBurst: LwParticleAnimation?,
    val lightEffects: Array<LwParticleAnimation?>?,
    val steam: LwParticleAnimation?,
    val decor: Array<SceneObjectAnimation?>?,
    val drive: Array<AnimatedSprite?>?,
    val spinning: Array<RotatingBitmapAnimation?>?,
    val thunder: FlashingBitmapAnimation?,
    val sakura: Array<LwParticleAnimation?>?,
    val fireflies: Array<LwParticleAnimation?>?,
    val streetLamps: Array<LwParticleAnimation?>?,
    val sounds: Array<SoundEffect?>?,
) {
    val backgroundPath: String = ""
    /**
     * The three single sprites map to fireBurst, steam and thunder in that order, and each is null
     * when its group was not built.
     */
    val mainAnimation: SpriteBase? get() = fireBurst
    val secondaryAnimation: SpriteBase? get() = steam
    val extraLayer: SpriteBase? get() = thunder
    /**
     * Drops the null slots of decor and copies the rest into a new array on every read. It is null
     * when decor is null, and an empty array when every slot is null.
     */
    val bitmapSprites: Array<SpriteBase>? get() = decor?.filterNotNull()?.toTypedArray()
    /**
     * Each array getter returns a constructor array itself under another name: particleEmitters is
     * confetti and flashingAnimations is meteors. A change to an element shows through both names.
     */
    val particleEmitters: Array<out SpriteBase?>? get() = confetti
    val flashingAnimations: Array<out SpriteBase?>? get() = meteors
    val lwParticleAnimations: Array<out SpriteBase?>? get() = snow
    val lwParticleAnimations2: Array<out SpriteBase?>? get() = petals
    val lwParticleAnimations3: Array<out SpriteBase?>? get() = sakura
    val wallParticleAnimations: Array<out SpriteBase?>? get() = fireflies
    val wallParticleAnimations2: Array<out SpriteBase?>? get() = sparks
    val snowHeapAnimations: Array<out SpriteBase?>? get() = lightEffects
    val rotatingAnimations: Array<out SpriteBase?>? get() = spinning
    val scaleAnimations: Array<out SpriteBase?>? get() = drive
    val translateAnimations: Array<out SpriteBase?>? get() = streetLamps
}
