// Stand-in for AndroidX Navigation's NavBackStackEntry.create (not served so): a back-stack entry for a destination and its arguments.
package entries

import android.content.Context
import androidx.lifecycle.Lifecycle
import navigation.BackStackEntry
import navigation.Destination

object EntryFactory {
    @JvmStatic
    fun create(context: Context, destination: Destination, args: Any?, state: Lifecycle.State?, store: Any?): BackStackEntry =
        BackStackEntry(destination, args)
}
