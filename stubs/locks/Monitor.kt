// Stand-in for kotlinx's SynchronizedObject under a shrunk merged name (not served so): a plain lock object.
package locks

class Monitor(val kind: Int)
