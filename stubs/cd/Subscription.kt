// Stand-in for DivKit's Disposable under a shrunk name (not served): closes a subscription; EMPTY closes nothing.
package cd

fun interface Subscription {
    fun close()

    companion object {
        @JvmField
        val EMPTY = Subscription { }
    }
}
