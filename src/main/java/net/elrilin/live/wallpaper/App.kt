/*
 * At start, turns on crash handling, initialises the platform and then builds the AppComponent
 * that provideComponent hands out.
 */
package net.elrilin.live.wallpaper

import android.app.Application
import app.component.ComponentManager
import app.crash.CrashHandler
import app.factory.AppComponent
import app.factory.ContextModule
import platform.PlatformApp

/** Builds the app's object graph at start. */
class App : Application(), ComponentManager {
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        CrashHandler.enable()
        PlatformApp.initializeApp(this)
        component = AppComponent(ContextModule(this))
    }

    /**
     * Reads the lateinit component, so a call before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun provideComponent(): Any = component
}
