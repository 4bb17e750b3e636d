/*
 * Holds one snapshot of wallpaper settings: background name, countdown visibility, font name and
 * color string, sound, a night flag and on/off switches for individual scene elements.
 * applyPreferences fills it with named arguments, so the field order here does not have to match
 * the order in which values are read.
 */
package app.livewallpaper

/**
 * As a data class it compares all fields in equals, so two snapshots read from unchanged storage
 * are equal.
 */
data class UserPreferences(
    val background: String,
    val isCountdownEnabled: Boolean,
    val countDownFont: String,
    val countDownColor: String,
    val isSoundEnabled: Boolean,
    val isPolarBearsEnabled: Boolean,
    val isReindeersEnabled: Boolean,
    val isSantaWalkEnabled: Boolean,
    val isSantaFlyEnabled: Boolean,
    val isRainEnabled: Boolean,
    val isSnowEnabled: Boolean,
    val isPeopleEnabled: Boolean,
    val isChristmasLightsEnabled: Boolean,
    val isTrainEnabled: Boolean,
    val isBirdsEnabled: Boolean,
    val isCloudsEnabled: Boolean,
    val isPenguinEnabled: Boolean,
    val isThundersEnabled: Boolean,
    val isWheelEnabled: Boolean,
    val isLampEnabled: Boolean,
    val isBenchEnabled: Boolean,
    val isWellEnabled: Boolean,
    val isSunEnabled: Boolean,
    val isMoonEnabled: Boolean,
    val isSnowmanEnabled: Boolean,
    val isWitchEnabled: Boolean,
    val isZombiesEnabled: Boolean,
    val isCarsEnabled: Boolean,
    val isSpiderEnabled: Boolean,
    val isTreesEnabled: Boolean,
    val isGhostEnabled: Boolean,
    val isScarecrowEnabled: Boolean,
    val isChrBallsEnabled: Boolean,
    val isChairEnabled: Boolean,
    val isNight: Boolean
)
