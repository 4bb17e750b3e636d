// Stand-in for AndroidX dynamic-animation's AnimationHandler.AnimationFrameCallback (renamed, not served so): an animation driven frame by frame.
package motion;

public interface AnimationFrameCallback {
}
