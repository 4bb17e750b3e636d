/*
 * Suspend callable that runs the boot receiver's trial check use case through executeSafely with
 * no input.
 */
package purchases

import net.elrilin.live.wallpaper.domain.purchases.BootBroadcastReceiver

class BootTrialCheckLambda(
    private val receiver: BootBroadcastReceiver
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.checkTrialPeriodUseCase.executeSafely(Unit)
    }
}
