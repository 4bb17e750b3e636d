package coroutines

import kotlinx.coroutines.Dispatchers

/** The dispatchers the wallpaper's work runs on: io for reading, default for building scenes. */
object AppDispatchers {
    val io = Dispatchers.IO
    val default = Dispatchers.Default
}
