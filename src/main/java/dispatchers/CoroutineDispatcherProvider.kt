package dispatchers

import coroutines.AppScope
import kotlinx.coroutines.Dispatchers

/** The background (IO) dispatcher of use cases and remote config. */
class CoroutineDispatcherProvider : AppScope(Dispatchers.IO)
