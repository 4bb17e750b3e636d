package dispatchers

import coroutines.AppScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The background dispatcher of use cases and remote config (IO unless another is given). */
class CoroutineDispatcherProvider(dispatcher: CoroutineDispatcher = Dispatchers.IO) : AppScope(dispatcher)
