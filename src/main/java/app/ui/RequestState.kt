package app.ui

/** What a FileDataStore holds: nothing read yet, a value read from its file, or the end of its scope. */
open class RequestState

object UnreadState : RequestState()

class DataState(val value: Any?, val hashCode: Int) : RequestState()

class FinalState(val finalException: Throwable) : RequestState()
