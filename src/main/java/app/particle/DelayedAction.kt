/*
 * A Runnable, posted to a handler, that runs one of two deferred jobs chosen by code. Code 0 plays
 * a FallingLeaf's sound, and any other value stops an AnimatedWeatherView. The target must match
 * the code, because each branch casts it and a mismatch throws ClassCastException.
 */
package app.particle

import net.elrilin.weather.animation.ui.AnimatedWeatherView

class DelayedAction(private val target: Any, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            0 -> {
                //sound
                val leaf = target as FallingLeaf
                val soundPlayer = leaf.soundPlayer
                // A leaf without a sound player makes this run do nothing.
                if (soundPlayer != null) {
                    soundPlayer.playSound(
                        leaf.soundName, leaf.fileDirectory, leaf.soundVolume, 0,
                        true
                    )
                }
            }
            else -> {
                //stop
                val weatherView: AnimatedWeatherView = target as AnimatedWeatherView
                // Animating is cleared before the drawer's last update, so the posted redraw sees
                // the stopped state.
                weatherView.animating = false
                if (weatherView.drawer != null) {
                    weatherView.drawer!!.update()
                }
                weatherView.postInvalidate()
            }
        }
    }
}
