package work

import android.content.Context
import app.audio.SoundRegistry

/**
 * Kind 1 starts every pending long sound again at the position saved for it in the playlist.
 */
class ContextRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        val registry = SoundRegistry.instance ?: return
        synchronized(SoundRegistry.lock) {
            registry.pending?.forEachIndexed { i, player ->
                player?.track?.let { player.play(it, registry.playlist.getOrElse(i) { 0 }, context) }
            }
        }
    }
}
