// Stand-in for a shrunk null check (not served here): a null value throws NullPointerException.
package guards

object Guard {
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
