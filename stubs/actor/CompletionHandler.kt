// Stand-in for androidx.datastore's actor completion handler under its renamed name (not served here): the same type as app.ui.DispatchLambda (kind 0).
package actor

typealias CompletionHandler = app.ui.DispatchLambda
