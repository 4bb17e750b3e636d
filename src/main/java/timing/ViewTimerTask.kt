package timing

import java.util.TimerTask
import net.elrilin.weather.animation.ui.AnimatedWeatherView

/** The preview's frame tick: asks the view to draw its next frame. */
class ViewTimerTask(private val view: AnimatedWeatherView, private val kind: Int) : TimerTask() {
    override fun run() {
        view.postInvalidate()
    }
}
