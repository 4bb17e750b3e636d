/*
 * Builds a UserPreferences snapshot by reading each setting key through readData once,
 * substituting a default where nothing is stored. Nothing is cached, so each call reads again, and
 * later changes need another call.
 */
package prefs

import android.content.Context
import app.livewallpaper.PrefKey
import app.livewallpaper.UserPreferences
import app.livewallpaper.constant
import app.livewallpaper.readData

/**
 * Reads the stored settings in one pass, with the engine's defaults for missing keys.
 */
object PreferencesReader {
    /**
     * The defaults are background "scene_01", countdown font "finsk" and color "#FFFFFF". Sound
     * and rain default to off, and every other switch, isNight included, defaults to on. For
     * example, with only SNOW stored as false, isSnowEnabled is false and isRainEnabled is false
     * by default.
     */
    fun read(context: Context): UserPreferences {
        // A stored value wins, including a stored false. Only a missing key, read as null, falls
        // back to default, which is true unless another is given.
        fun on(key: PrefKey<Boolean>, default: Boolean = true) = context.readData(key) ?: default
        return UserPreferences(
            background = context.readData(constant.BACKGROUND_NUMBER) ?: "scene_01",
            isCountdownEnabled = on(constant.COUNTDOWN),
            countDownFont = context.readData(constant.COUNTDOWN_FONT) ?: "finsk",
            countDownColor = context.readData(constant.COUNTDOWN_COLOR) ?: "#FFFFFF",
            isSoundEnabled = on(constant.SOUND, false),
            isPolarBearsEnabled = on(constant.POLAR_BEARS),
            isReindeersEnabled = on(constant.REINDEERS),
            isSantaWalkEnabled = on(constant.SANTA_WALK),
            isSantaFlyEnabled = on(constant.SANTA_FLY),
            isRainEnabled = on(constant.RAIN, false),
            isSnowEnabled = on(constant.SNOW),
            isPeopleEnabled = on(constant.PEOPLE),
            isChristmasLightsEnabled = on(constant.CHRISTMAS_LIGHTS),
            isTrainEnabled = on(constant.TRAIN),
            isBirdsEnabled = on(constant.BIRDS),
            isCloudsEnabled = on(constant.SUMMER_CLOUDS),
            isPenguinEnabled = on(constant.PENGUIN),
            isThundersEnabled = on(constant.THUNDERS),
            isWheelEnabled = on(constant.WHEEL),
            isLampEnabled = on(constant.LAMP),
            isBenchEnabled = on(constant.BENCH),
            isWellEnabled = on(constant.WELL),
            isSunEnabled = on(constant.SUN),
            isMoonEnabled = on(constant.MOON),
            isSnowmanEnabled = on(constant.SNOWMAN),
            isWitchEnabled = on(constant.WITCH),
            isZombiesEnabled = on(constant.ZOMBIES),
            isCarsEnabled = on(constant.CARS),
            isSpiderEnabled = on(constant.SPIDER),
            isTreesEnabled = on(constant.TREES),
            isGhostEnabled = on(constant.GHOST),
            isScarecrowEnabled = on(constant.SCARECROW),
            isChrBallsEnabled = on(constant.CHR_BALLS),
            isChairEnabled = on(constant.CHAIR),
            isNight = on(constant.IS_NIGHT),
        )
    }
}
