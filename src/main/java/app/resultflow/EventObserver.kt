package app.resultflow

import androidx.lifecycle.Observer

/**
 * Observes [LiveData] wrapped in [Event] such as [LiveData<Event<Int>>] that are never expected
 * to be emitted more than once.
 */
class EventObserver<T>(private val callback: (T) -> Unit) : Observer<Event<T>> {

    /**
     * The event is marked handled before the callback runs. A null content is never delivered.
     */
    override fun onChanged(value: Event<T>) {
        // Take the content only the first time, marking the event as handled
        val content = if (value.hasBeenHandled) {
            null
        } else {
            value.hasBeenHandled = true
            value.content
        }
        content?.let(callback)
    }
}
