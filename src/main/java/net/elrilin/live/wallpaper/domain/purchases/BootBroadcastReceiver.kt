package net.elrilin.live.wallpaper.domain.purchases

import android.content.Context
import android.content.Intent
import app.wallpaper.settings.TrialPeriodManager
import purchases.BootTrialCheckLambda
import receiver.BaseBroadcastReceiver

/**
 * After a reboot, runs the trial check, which sets the lost trial alarm again or ends the trial.
 */
class BootBroadcastReceiver : BaseBroadcastReceiver() {
    lateinit var checkTrialPeriodUseCase: TrialPeriodManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        checkTrialPeriodUseCase = trialCheck(context)
        runAsync(BootTrialCheckLambda(this))
    }
}
