package app.holiday

import app.resultflow.SuspendBlock

/** After a granted reward: schedules the trial; the premium state then follows the trial flag. */
class PurchaseCheckCollector(private val viewModel: PreviewsViewModel) : SuspendBlock {
    override suspend fun run() {
        viewModel.scheduleTrialPeriod.executeSafely(Unit)
    }
}
