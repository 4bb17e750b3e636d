package app.resultflow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each value and records in [emitted] that one came. */
internal fun gatedCollector(collector: FlowCollector<Any?>, emitted: Ref.BooleanRef): FlowCollector<Any?> =
    FlowCollector { value ->
        emitted.element = true
        collector.emit(value)
    }
