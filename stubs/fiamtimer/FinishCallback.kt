// Stand-in for in-app messaging's RenewableTimer.Callback (not served here): told when the timer ends.
package fiamtimer

interface FinishCallback {
    fun onFinish()
}
