// Stand-in for androidx.datastore's actor onComplete type (not served here): called with the scope's end cause.
package actor

typealias OnComplete = Function1<Any?, Any?>
