// Stand-in for a completion callback (not served here): told when the work is complete.
package timing

interface TimerCallback {
    fun onComplete()
}
