package dispatchers

import coroutines.AppScope
import kotlinx.coroutines.Dispatchers

/** The main-thread dispatcher of use cases that touch views, alarms or the settings store. */
class MainDispatcherProvider : AppScope(Dispatchers.Main)
