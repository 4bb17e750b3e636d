package app.livewallpaper

import android.graphics.Canvas

/** Draws the countdown over the scene. */
interface CountDownManager {
    fun draw(canvas: Canvas)
}
