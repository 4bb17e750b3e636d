// Stand-in for DivKit's DivBinder (not served here): binds an item's data to a view.
package views

fun interface ViewBinder {
    fun bindView(view: android.view.View, item: model.ItemData, context: state.BindingContext)
}
