// Stand-in for AndroidX dynamic-animation's SpringAnimation (renamed, not served so): a spring's state, applied to a float property of its target.
package motion;

import android.util.FloatProperty;
import java.util.ArrayList;

public class SpringMotion<T> implements AnimationFrameCallback {
    public long lastFrameTime;
    public float value;
    public float velocity;
    public boolean endRequested;
    public float pendingFinalPosition = Float.MAX_VALUE;
    public final SpringForceModel force;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public boolean running;
    public boolean startValueSet;
    public final ArrayList<Object> endListeners = new ArrayList<>();
    private final T target;
    private final FloatProperty<T> property;

    public SpringMotion(T target, FloatProperty<T> property, SpringForceModel force) {
        this.target = target;
        this.property = property;
        this.force = force;
    }

    public void applyValue(float value) {
        property.setValue(target, value);
    }
}
