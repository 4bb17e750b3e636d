// Stand-in for AndroidX transition's Transition with seeking (renamed, not served so): its duration, seek position, animators and listeners.
package transitions;

import java.util.ArrayList;
import notifications.TransitionNotification;

public class TransitionNode {
    public long totalDuration;
    public TransitionNode linkedNode;
    public long currentPlayTime = -1;
    public final ArrayList<Object> animators = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();

    /**
     * Only stores the clamped time. AndroidX's seeking also moves the animators and notifies the
     * listeners.
     */
    public void seek(long playTime, long lastPlayTime) {
        if (playTime >= 0) {
            currentPlayTime = Math.min(playTime, totalDuration);
        }
    }

    public void notifyListeners(TransitionNode transition, TransitionNotification notification, boolean isReverse) {
        for (Object listener : new ArrayList<>(listeners)) {
            notification.notifyListener(listener, transition, isReverse);
        }
    }

    public interface EndListener {
        void onTransitionEnd(TransitionNode transition, boolean isReverse);
    }
}
