package app.livewallpaper

import android.content.Context
import android.graphics.Paint
import animation.SoundPlayer
import animation2.AnimatedSprite
import animation2.FlashingBitmapAnimation
import animation2.LwParticleAnimation
import animation2.MeteorAnimation
import animation2.ParticleBuilder
import animation2.SceneObjectAnimation
import animation2.SpriteBuilder

/**
 * The app's scene group loaders. Each reads the string array "ad_<key>_<group>", whose items name
 * one string array per element (field lists below), and returns null when the scene has no such
 * group. Sizes are dimension names such as "_60sdp"; images and sounds are assets of pkg under dir.
 */
object SceneGroups {
    private fun entries(ctx: Context, pkg: String, key: String, group: String): List<Array<String>>? =
        SceneResources.stringArray(ctx, pkg, "ad_" + key + "_" + group)?.map { SceneResources.stringArray(ctx, pkg, it) ?: arrayOf() }

    private fun int(value: String) = value.trim().toIntOrNull() ?: 0

    /** Sprites and particles get a sound player only for a named sound while sound is on. */
    private fun player(ctx: Context, pkg: String, sound: String) =
        if (sound.isBlank() || ctx.readData(constant.SOUND) != true) null else SoundPlayer(ctx, pkg)

    /** Objects: image, x, y above the bottom, width, order. */
    @JvmStatic
    fun objects(ctx: Context, pkg: String, key: String, w: Int, h: Int, dir: String): Array<SceneObjectAnimation?>? =
        sceneObjects(ctx, pkg, key, "objects", h, dir, true)

    /** Sky objects (sun, moon): image, x, y from the top, width, order. */
    @JvmStatic
    fun skyObjects(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, dir: String): Array<SceneObjectAnimation?>? =
        sceneObjects(ctx, pkg, key, "sky_objects", 0, dir, false)

    private fun sceneObjects(ctx: Context, pkg: String, key: String, group: String, h: Int, dir: String, fromBottom: Boolean) =
        entries(ctx, pkg, key, group)?.map {
            SceneObjectAnimation(ctx, pkg, dir, it[0], SceneResources.dimension(ctx, pkg, it[1]), SceneResources.dimension(ctx, pkg, it[2]), fromBottom,
                SceneResources.dimension(ctx, pkg, it[3]), h, int(it[4]))
        }?.toTypedArray<SceneObjectAnimation?>()

    /**
     * Moving sprites: images (comma list), sounds (comma list, may be empty), motion (0 right,
     * 1 left), speed in px per frame, bottom margin, delay between passes in ms, frame width,
     * layer, sound volume 0..99, sound delay in ms.
     */
    @JvmStatic
    fun movingObjects(w: Int, h: Int, ctx: Context, pkg: String, key: String, dir: String): Array<AnimatedSprite?>? =
        entries(ctx, pkg, key, "moving_objects")?.map {
            val builder = SpriteBuilder(ctx, w, h).apply {
                assetPrefix = it[0]
                soundNames = it[1]
                soundPlayer = player(ctx, pkg, it[1])
                motionType = int(it[2])
                speedMin = int(it[3]).toFloat()
                speedMax = speedMin
                margin = SceneResources.dimension(ctx, pkg, it[4])
                bottomAligned = true
                baseSize = SceneResources.dimension(ctx, pkg, it[6])
                layer = int(it[7])
                soundVolume = int(it[8]).toFloat()
                soundDelay = int(it[9])
                assetFolder = pkg
                assetSuffix = dir
            }
            AnimatedSprite(builder).apply {
                filenames = it[0].split(",").toTypedArray()
                paint = Paint()
                speed = builder.speedMin
                delayMillis = int(it[5])
                reset()
            }
        }?.toTypedArray<AnimatedSprite?>()

    /** Thunder: images, min seconds between flashes, random extra seconds. */
    @JvmStatic
    fun thunder(w: Int, h: Int, ctx: Context, pkg: String, key: String, dir: String): FlashingBitmapAnimation? =
        entries(ctx, pkg, key, "thunder")?.firstOrNull()?.let {
            FlashingBitmapAnimation(ctx, w, h, it[0].split(",").toTypedArray(), dir, pkg, int(it[1]), int(it[2]), null)
        }

    /** Meteors: image, width, speed in px per frame, min and max delay in ms. */
    @JvmStatic
    fun meteors(ctx: Context, pkg: String, key: String, w: Int, h: Int, dir: String): Array<MeteorAnimation>? =
        entries(ctx, pkg, key, "meteors")?.map {
            MeteorAnimation(ctx, pkg, dir, it[0], w, h, SceneResources.dimension(ctx, pkg, it[1]), int(it[2]).toFloat(),
                int(it[3]).toLong(), int(it[4]).toLong())
        }?.toTypedArray()

    /**
     * Particles: images (comma list), particle type (see LwParticleAnimation.createParticle),
     * count, min and max width, min and max alpha, speed percent, top and bottom margin in
     * percent, order, sound (may be empty), flyers only: direction (0 right, 1 left), sway
     * height, sway length, spawn range, min and max delay in ms.
     */
    private fun particles(ctx: Context, pkg: String, key: String, group: String, w: Int, h: Int, dir: String) =
        entries(ctx, pkg, key, group)?.map {
            ParticleBuilder(ctx, pkg, w, h).apply {
                setFilenames(it[0].split(",").toTypedArray())
                particleType = int(it[1])
                numberOfParticles = int(it[2])
                minParticleSize = SceneResources.dimension(ctx, pkg, it[3])
                maxParticleSize = SceneResources.dimension(ctx, pkg, it[4])
                minAlpha = int(it[5])
                maxAlpha = int(it[6])
                speedPercent = int(it[7])
                topMarginPercent = int(it[8])
                bottomMarginPercent = int(it[9])
                order = int(it[10])
                if (it.size > 11 && it[11].isNotBlank()) {
                    soundPlayer = player(ctx, pkg, it[11])
                    soundFilename = it[11]
                    soundVolume = 60
                }
                if (it.size > 16) {
                    flyDirection = int(it[12])
                    swayHeight = SceneResources.dimension(ctx, pkg, it[13])
                    swayLength = SceneResources.dimension(ctx, pkg, it[14])
                    horizontalSpread = SceneResources.dimension(ctx, pkg, it[15])
                    startTime = int(it[16]).toLong()
                    endTime = if (it.size > 17) int(it[17]).toLong() else startTime
                }
                assetSuffix = dir
            }.build()
        }

    @JvmStatic
    fun petals(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "petals", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun snow(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "snow", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun sakura(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "sakura", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun fireflies(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "fireflies", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun sparks(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "sparks", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun lights(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "lights", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun lamps(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "lamps", w, h, dir)?.toTypedArray<LwParticleAnimation?>()

    @JvmStatic
    fun fireBurst(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "fire_burst", w, h, dir)?.firstOrNull()

    @JvmStatic
    fun steam(ctx: Context, pkg: String, key: String, sc: Int, fps: Int, w: Int, h: Int, dir: String) =
        particles(ctx, pkg, key, "steam", w, h, dir)?.firstOrNull()
}
