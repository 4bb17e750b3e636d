package screen

import android.app.Activity

object ActivityState {
    /**
     * An activity that is finishing or destroyed is inactive. Without an activity (the wallpaper)
     * nothing is inactive.
     */
    fun isInactive(activity: Activity?): Boolean = activity != null && (activity.isFinishing || activity.isDestroyed)
}
