// Stand-in for androidx.datastore's actor onUndeliveredElement holder (not served here): hands on to app.ui.DataStoreCancelHandler.
package actor

object UndeliveredHandler {
    @JvmField
    val instance: Function2<Any?, Any?, Any?> = app.ui.DataStoreCancelHandler
}
