package app.viewmodel2

import androidx.lifecycle.LiveDataScope
import app.resultflow.FlowResult
import app.resultflow.SuccessResult
import app.wallpaper.settings.ScenesLoader
import purchases.PurchaseScreenStyles

class ValueForwardLambda(val flow: ScenesLoader) {

    suspend fun invoke(collector: LiveDataScope<Any?>) {
        // The cast throws ClassCastException if compute returns anything but a FlowResult.
        val result = flow.compute(Unit) as FlowResult
        // Falls back to default styles when there is no successful, non-null value
        val value = when (result) {
            is SuccessResult<*> -> result.data ?: PurchaseScreenStyles()
            else -> PurchaseScreenStyles()
        }
        // Exactly one value is emitted per call.
        collector.emit(value)
    }
}
