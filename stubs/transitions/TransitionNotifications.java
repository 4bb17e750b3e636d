// Stand-in for AndroidX transition's TransitionNotification.ON_END (renamed, not served so): tells an end listener the transition ended.
package transitions;

import notifications.TransitionNotification;

public final class TransitionNotifications {
    public static final TransitionNotification NOTIFICATION = (listener, transition, isReverse) ->
            ((TransitionNode.EndListener) listener).onTransitionEnd(transition, isReverse);
}
