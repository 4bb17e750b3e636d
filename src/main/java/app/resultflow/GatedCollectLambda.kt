/*
 * Collects the upstream flow into the collector that gatedCollector builds from the downstream
 * collector and the shared emitted flag.
 */
package app.resultflow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class GatedCollectLambda(
    private val upstream: Flow<Any?>,
    private val emitted: Ref.BooleanRef,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(gatedCollector(collector, emitted))
    }
}
