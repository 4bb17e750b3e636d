// Stand-in for AndroidX transition's SeekController spring end listener (renamed, not served so): ends the controller's transition when its spring stops.
package transitions;

public class SeekEndListener {
    public final TransitionSeekController controller;

    public SeekEndListener(TransitionSeekController controller) {
        this.controller = controller;
    }
}
