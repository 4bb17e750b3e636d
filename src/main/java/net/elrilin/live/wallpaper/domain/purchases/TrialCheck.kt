package net.elrilin.live.wallpaper.domain.purchases

import alarm.AlarmScheduler
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import app.wallpaper.settings.TrialPeriodManager
import dispatchers.MainDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import storage.SettingsStore

/** The trial check (TrialPeriodManager token 1) over the app's settings and alarm service. */
internal fun trialCheck(context: Context) = TrialPeriodManager(
    SettingsStore(context),
    AlarmScheduler(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager, context.applicationContext ?: context),
    MainDispatcherProvider()
)

/** Runs the block past onReceive, keeping the broadcast alive until it ends. */
internal fun BroadcastReceiver.runAsync(block: suspend () -> Unit) {
    val pending = goAsync()
    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
        try {
            block()
        } finally {
            pending?.finish()
        }
    }
}
