// Stand-in for androidx.datastore's actor Message under its renamed name (not served here): the same type as app.ui.BaseRequest.
package actor

typealias Message = app.ui.BaseRequest
