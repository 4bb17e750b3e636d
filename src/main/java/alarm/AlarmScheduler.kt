package alarm

import android.app.AlarmManager
import android.content.Context

/** The system alarm service with the context its PendingIntents are made in. */
class AlarmScheduler(val alarmManager: AlarmManager, val context: Context)
