package net.elrilin.live.wallpaper

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.elrilin.live.wallpaper.ui.MainActivity
import net.elrilin.live.wallpaper.ui.launcher.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until [done] holds, giving background dispatchers time to finish. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/** Runs [block] on the main dispatcher, turning the paused main looper until it ends. */
fun <T> onMain(block: suspend () -> T): T {
    var result: Result<T>? = null
    CoroutineScope(Dispatchers.Main).launch { result = runCatching { block() } }
    awaitMain { result != null }
    return result!!.getOrThrow()
}

/** Starts the app from its launcher intent, as the system does: the launcher connects billing, then opens MainActivity. */
fun launchApp(): MainActivity = launchAppController().get()

/** [launchApp], handing back the controller that drives MainActivity's lifecycle. */
fun launchAppController(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    awaitMain { shadowOf(launcher).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
}
