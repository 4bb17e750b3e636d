// Stand-in for the in-app-messaging analytics events emitter (not served here): takes the "events" string.
package messages

interface EventsConsumer {
    fun accept(events: String?)
}
