package usecase

import app.resultflow.SafeSuspendCall
import kotlinx.coroutines.CoroutineDispatcher

/** A use case run on its dispatcher; the safe runs (executeSafely, compute, ...) come from SafeSuspendCall. */
abstract class UseCase<in P, out R>(dispatcher: CoroutineDispatcher) : SafeSuspendCall<P, R>(dispatcher) {

    abstract suspend fun execute(parameters: P): R

    override suspend fun fetch(params: P): R = execute(params)
}
