/*
 * Animates a scene by invalidation. start creates an AnimationDrawer sized to the view and
 * requests a draw. Each onDraw draws, then, while animating and not paused, updates the scene and
 * posts the next frame. onSizeChanged passes the new size to the drawer and sets the scene again.
 */
package net.elrilin.weather.animation.ui

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import animation.AnimationData
import animation.AnimationDrawer
import app.particle.DelayedAction
import java.util.Timer
import java.util.TimerTask
import net.elrilin.weather.animation.WeatherAnimation

/**
 * The preview's animation view: it draws a scene through its AnimationDrawer and, while animating
 * and not paused, advances the scene and redraws on every frame.
 */
class AnimatedWeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var appPackageName: String = context.packageName
    var animationData: AnimationData? = null
    var paused = false
    var timerStarted = false
    var timer = Timer()
    var timerTask: TimerTask? = null
    val fps = 30
    var animating = false
    var drawer: AnimationDrawer? = null
    val renderer: AnimationDrawer? get() = drawer

    fun start(animation: WeatherAnimation) {
        animationData = animation
        // The drawer gets an Activity only when the view's context is one; otherwise it gets null.
        drawer = AnimationDrawer(context, context as? Activity, appPackageName).apply {
            viewWidth = width
            viewHeight = height
            // Before layout, width and height are 0, so the scene is set later in onSizeChanged
            // instead.
            if (width > 0 && height > 0) setAnimation(animation)
        }
        animating = true
        paused = false
        postInvalidate()
    }

    /** Stops the frames (and the posted redraws) as the first commit's stop action does. */
    fun stop() {
        DelayedAction(this, 1).run()
        if (timerStarted) timer.cancel()
    }

    fun playSound(play: Boolean) {
        drawer?.playSounds(play)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Ignores size changes before start, when there is no scene to lay out.
        val data = animationData ?: return
        drawer?.apply {
            viewWidth = w
            viewHeight = h
            setAnimation(data)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer?.draw(canvas)
        if (animating && !paused) {
            // The scene advances one step per drawn frame, so its pace follows the display's frame
            // rate. Setting paused or clearing animating ends the loop after the current draw.
            drawer?.update()
            postInvalidateOnAnimation()
        }
    }
}
