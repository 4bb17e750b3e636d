// Stand-in for AndroidX Navigation's FragmentNavigator view observer (not served so): forgets the entry's pending operation once its view is destroyed.
package navstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import fragmentnav.EntryNavigator
import navigation.BackStackEntry

class EntryLifecycleObserver(val kind: Int, val navigator: EntryNavigator, val entry: BackStackEntry) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) navigator.pendingOps.removeAll { it.first == entry.destination.toString() }
    }
}
