package events

import android.os.Bundle

/** An analytics event about the user's settings; kind 1 is a started trial. */
class SettingsAnalyticsEvent(val kind: Int) {
    val name: String get() = if (kind == 1) "trial_period_started" else "settings_event"
    val params: Bundle get() = Bundle().apply { putLong("kind", kind.toLong()) }
}
