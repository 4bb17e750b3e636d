// Stand-in for a file cache's naming settings (not served): names start with a key of KEY_LENGTH characters.
package filenames

object FileNameConfig {
    const val KEY_LENGTH = 32
}
