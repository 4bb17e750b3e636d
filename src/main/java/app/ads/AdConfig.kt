package app.ads

import android.app.Activity
import java.lang.ref.WeakReference

/** What a rewarded-ad controller is built with: its host (the screen) and, weakly, the activity. */
class AdConfig(val host: Any? = null) {
    var activity: WeakReference<Activity>? = null

    /** Copies a config filled in by its caller. */
    constructor(builder: AdConfig) : this(builder.host) {
        activity = builder.activity
    }
}
