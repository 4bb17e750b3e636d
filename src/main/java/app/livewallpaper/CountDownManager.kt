package app.livewallpaper

import android.graphics.Canvas

/** Draws the countdown over the scene. */
interface CountDownManager {
    fun draw(canvas: Canvas)
}

/** The name the countdown loading lambda casts the service's countdown to. */
typealias CountDownManagerImpl = CountdownRenderer
