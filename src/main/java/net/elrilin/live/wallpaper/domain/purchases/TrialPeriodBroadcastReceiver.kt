package net.elrilin.live.wallpaper.domain.purchases

import android.content.Context
import android.content.Intent
import app.wallpaper.settings.TrialPeriodManager
import purchases.TrialPeriodReceiverLambda
import receiver.BaseBroadcastReceiver

/**
 * Fires when the trial's alarm goes off and runs the trial check, which ends an expired trial.
 */
class TrialPeriodBroadcastReceiver : BaseBroadcastReceiver() {
    lateinit var checkTrialPeriodUseCase: TrialPeriodManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        checkTrialPeriodUseCase = trialCheck(context)
        runAsync(TrialPeriodReceiverLambda(this))
    }
}
