package coroutines
object AppDispatchers { val io = kotlinx.coroutines.Dispatchers.IO; val default = kotlinx.coroutines.Dispatchers.Default }
