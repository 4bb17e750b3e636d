// Stand-in for DivKit's global and local variable controllers (not served here): their change listeners.
package variables

import java.util.concurrent.ConcurrentLinkedQueue

class GlobalVariables {
    val changeListeners = ConcurrentLinkedQueue<(String) -> Unit>()
}

class LocalVariables {
    val changeListeners = ConcurrentLinkedQueue<(String) -> Unit>()
}
