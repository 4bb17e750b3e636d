package app.common

import android.app.Activity
import android.content.Intent
import app.billing.Destination
import net.elrilin.live.wallpaper.ui.MainActivity

/** Opens the screen that the launcher's navigation event names, and closes the launcher. */
class LaunchCallback(private val activity: Activity) : (Destination) -> Unit {
    override fun invoke(destination: Destination) {
        when (destination) {
            Destination.MAIN_ACTIVITY -> activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.finish()
    }
}
