package state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * A use case that answers with a flow of states.
 */
abstract class StateHolder<in P, R>(val dispatcher: CoroutineDispatcher) {
    abstract fun create(parameters: P): Flow<R>
}
