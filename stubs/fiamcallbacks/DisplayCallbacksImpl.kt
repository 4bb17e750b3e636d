// Stand-in for in-app messaging's DisplayCallbacksImpl (not served here): records how the message was dismissed.
package fiamcallbacks

import fiamapi.DismissType

class DisplayCallbacksImpl {
    var dismissType: DismissType? = null

    fun messageDismissed(type: DismissType) {
        dismissType = type
    }
}
