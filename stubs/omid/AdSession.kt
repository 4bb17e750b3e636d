// Stand-in for the IAB Open Measurement SDK's ad session (not served here): its started and finished flags.
package omid

class AdSession {
    var started = false
    var finished = false
}
