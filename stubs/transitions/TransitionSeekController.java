// Stand-in for AndroidX transition's SeekController and its spring end listener (renamed, not served so): the seeked transition, its play time and the action to run at its end.
package transitions;

public class TransitionSeekController {
    public final TransitionNode transition;
    public long playTime;
    public Runnable pendingAction;

    public TransitionSeekController(TransitionNode transition) {
        this.transition = transition;
    }
}
