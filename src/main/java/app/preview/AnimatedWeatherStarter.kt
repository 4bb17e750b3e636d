/*
 * Applies animation data to the AnimatedWeatherView held by a PreviewFragment receiver. It sets
 * the package name and the data, starts a fixed-rate frame timer on first use, and leaves both the
 * view and its renderer paused.
 */
package app.preview

import android.text.TextUtils
import animation.AnimationData
import java.util.Timer
import kotlin.jvm.internal.FunctionReferenceImpl
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment
import net.elrilin.weather.animation.ui.AnimatedWeatherView
import timing.ViewTimerTask

class AnimatedWeatherStarter(arity : Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?,flags:Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<AnimationData, Any?> {

    override fun invoke(animationData: AnimationData) {
        val fragment = receiver as PreviewFragment
        // The receiver must be a PreviewFragment with a non-null binding whose executor is an
        // AnimatedWeatherView; otherwise the cast or the non-null assertion throws.
        val view =  fragment.binding!!.executor as AnimatedWeatherView
        val packageName = view.context.packageName
        if (!TextUtils.isEmpty(packageName)) {
            view.appPackageName = packageName
        }
        view.animationData = animationData
        view.renderer?.setAnimation(animationData)
        view.paused = false
        // The frame timer is only started once per view
        if (!view.timerStarted) {
            view.timer = Timer()
            val task = ViewTimerTask(view, 2)
            view.timerTask = task
            // The first run is immediate, with a delay of 0, and then the task repeats every 1000
            // / fps milliseconds.
            view.timer.scheduleAtFixedRate(task, 0L, (1000 / view.fps).toLong())
            view.timerStarted = true
        }
        view.paused = false
        view.renderer?.setPaused(false)
        view.paused = true
        view.renderer?.setPaused(true)
    }
}
