// Stand-in for AndroidX dynamic-animation's DynamicAnimation.MassState (renamed, not served so): a value and its velocity.
package motion;

public class MassState {
    public float value;
    public float velocity;
}
