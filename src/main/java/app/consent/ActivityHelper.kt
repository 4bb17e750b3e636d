package app.consent

import android.app.Activity

/** Base of the helpers that work for one activity, which they are built with. */
abstract class ActivityHelper(activity: Activity)
