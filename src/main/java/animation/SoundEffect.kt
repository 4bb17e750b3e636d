package animation

import java.util.Random

/**
 * One scene sound, read from a string array of five values: file names (comma list, one is
 * picked at random for each play), long ("1" plays through MediaPlayer, else SoundPool), loop,
 * active, and the volume 0..100.
 */
class SoundEffect {
    var directory: String = ""
    var random: Random = Random()
    var fileNames: Array<String> = arrayOf()
    var localOnly = false
    var skipFirst = false
    var weeklyRotation = false
    var weightOrCount = 0

    val isLong: Boolean get() = localOnly
    val isLoop: Boolean get() = skipFirst
    val isActive: Boolean get() = weeklyRotation
    val volume: Int get() = weightOrCount
    val fileDirectory: String get() = directory
    val fileName: String? get() = if (fileNames.isEmpty()) null else fileNames[random.nextInt(fileNames.size)].trim()
}

/** The name the drawer and the sound player use for a scene sound. */
typealias SoundEntry = SoundEffect
