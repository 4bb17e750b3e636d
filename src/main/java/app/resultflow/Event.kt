package app.resultflow

import app.billing.Destination

/**
 * Content posted through LiveData that is meant to be handled once; [EventObserver] marks it.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
}

/** Asks the launcher to open [content]. */
class NavigationEvent(destination: Destination) : Event<Destination>(destination)
