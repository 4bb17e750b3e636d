// Stand-in for DivKit's bound view (not served): the expression resolver of its data.
package binding

interface ViewBinder {
    val resolver: Any?
}
