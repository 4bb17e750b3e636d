// Stand-in for AndroidX transition's TransitionNotification (renamed, not served so): tells one listener about a transition.
package notifications;

import transitions.TransitionNode;

public interface TransitionNotification {
    void notifyListener(Object listener, TransitionNode transition, boolean isReverse);
}
