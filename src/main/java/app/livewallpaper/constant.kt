/*
 * Names the wallpaper's stored settings as typed keys. Each PrefKey pairs a preference name with
 * the type its readers expect, and readData looks that name up among all entries of the
 * packageName + "_preferences" file.
 */
package app.livewallpaper

import android.content.Context

/** A stored setting of type T under its name. */
class PrefKey<T>(val name: String)

/**
 * The keys of the wallpaper's settings in the app's default preferences file.
 */
object constant {
    /**
     * Although named a number, the scene selection is stored as a String, so readData yields text,
     * not an Int.
     */
    val BACKGROUND_NUMBER = PrefKey<String>("selectedScene")
    /**
     * The countdown's font and colour are String values too.
     */
    val COUNTDOWN_FONT = PrefKey<String>("countDownFont")
    val COUNTDOWN_COLOR = PrefKey<String>("countDownColor")
    val COUNTDOWN = PrefKey<Boolean>("isCountdownEnabled")
    /**
     * SceneGroups.player attaches a SoundPlayer only when this reads exactly true; a missing key
     * gives null, which counts as off.
     */
    val SOUND = PrefKey<Boolean>("isSoundEnabled")
    /**
     * The Boolean keys from here to IS_NIGHT switch scene features on and off. readData yields
     * null for a key never written, so callers must choose its default.
     */
    val REINDEERS = PrefKey<Boolean>("isReindeersEnabled")
    val SANTA_FLY = PrefKey<Boolean>("isSantaFlyEnabled")
    val SANTA_WALK = PrefKey<Boolean>("isSantaWalkEnabled")
    val RAIN = PrefKey<Boolean>("isRainEnabled")
    val POLAR_BEARS = PrefKey<Boolean>("isPolarBearsEnabled")
    val SNOW = PrefKey<Boolean>("isSnowEnabled")
    val PEOPLE = PrefKey<Boolean>("isPeopleEnabled")
    val CHRISTMAS_LIGHTS = PrefKey<Boolean>("isChristmasLightsEnabled")
    val TRAIN = PrefKey<Boolean>("isTrainEnabled")
    val BIRDS = PrefKey<Boolean>("isBirdsEnabled")
    val SUMMER_CLOUDS = PrefKey<Boolean>("isCloudsEnabled")
    val PENGUIN = PrefKey<Boolean>("isPenguinEnabled")
    val THUNDERS = PrefKey<Boolean>("isThundersEnabled")
    val WHEEL = PrefKey<Boolean>("isWheelEnabled")
    val LAMP = PrefKey<Boolean>("isLampEnabled")
    val BENCH = PrefKey<Boolean>("isBenchEnabled")
    val WELL = PrefKey<Boolean>("isWellEnabled")
    val SUN = PrefKey<Boolean>("isSunEnabled")
    val MOON = PrefKey<Boolean>("isMoonEnabled")
    val SNOWMAN = PrefKey<Boolean>("isSnowmanEnabled")
    val WITCH = PrefKey<Boolean>("isWitchEnabled")
    val ZOMBIES = PrefKey<Boolean>("isZombiesEnabled")
    val CARS = PrefKey<Boolean>("isCarsEnabled")
    val SPIDER = PrefKey<Boolean>("isSpiderEnabled")
    val TREES = PrefKey<Boolean>("isTreesEnabled")
    val GHOST = PrefKey<Boolean>("isGhostEnabled")
    val SCARECROW = PrefKey<Boolean>("isScarecrowEnabled")
    val CHR_BALLS = PrefKey<Boolean>("isChrBallsEnabled")
    val CHAIR = PrefKey<Boolean>("isChairEnabled")
    val IS_NIGHT = PrefKey<Boolean>("isNight")
}

/**
 * The stored value of key, or null when it is missing or of another type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Context.readData(key: PrefKey<T>): T? =
    getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE).all[key.name] as? T
