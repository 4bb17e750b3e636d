// Stand-in for DivKit's logging ids, binding info, visibility tracker and observer remover (not served here): plain holders.
package logging

import android.os.Handler

class CompositeLogId(val dataTag: String)

class BindingInfo(val tag: Any?, val data: Any?)

class VisibilityTracker(val handler: Handler)

/** Removes an observer from an error collector when closed. */
class RemoveObserverAction(val kind: Int, val source: errors.ErrorCollector, val action: Function2<Any?, Any?, Unit>) : observers.Subscription {
    override fun close() {
        source.observers.remove(action)
    }
}
