// Stand-in for an ad SDK's visibility watcher (not served): while watching its view, a hidden view stops the watch.
package visibility

import android.view.View

open class VisibilityWatcher(val view: View) {
    var isWatching = true

    open fun handleHidden() {
        isWatching = false
    }
}
