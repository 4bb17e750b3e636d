package app.sound

/**
 * A short sound waiting for its SoundPool: the name, where to read it, whether it loops and its
 * gain.
 */
class PendingSound {
    var fileDirectory: String = ""
    var fileName: String? = null
    var packageName: String = ""
    var loop: Boolean = false
    var volume: Float = 1f
}
