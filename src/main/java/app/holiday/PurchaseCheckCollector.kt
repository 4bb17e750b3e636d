package app.holiday

import app.resultflow.SuccessResult
import app.resultflow.SuspendBlock

/** After a granted reward: schedules the trial while the trial count allows one more. */
class PurchaseCheckCollector(private val viewModel: PreviewsViewModel) : SuspendBlock {
    override suspend fun run() {
        if (viewModel.trialAllowed.executeSafely(Unit) == SuccessResult(true)) {
            viewModel.scheduleTrialPeriod.executeSafely(Unit)
        }
    }
}
