/*
 * Suspend callable that runs the trial receiver's trial check use case through executeSafely with
 * no input.
 */
package purchases

import net.elrilin.live.wallpaper.domain.purchases.TrialPeriodBroadcastReceiver

class TrialPeriodReceiverLambda(
    private val receiver: TrialPeriodBroadcastReceiver
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.checkTrialPeriodUseCase.executeSafely(Unit)
    }
}
