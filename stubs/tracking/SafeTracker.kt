// Stand-in for a Facebook SDK class guarded by its crash shield (not served): the class the shield checks and reports for.
package tracking

object SafeTracker
