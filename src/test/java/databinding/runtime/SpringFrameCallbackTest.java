/*
 * Drives one spring animation through the main looper and checks how it finishes. A float property
 * writes into a one-element array, so the test can read the last value the spring applied. The
 * spring is marked running and given an end listener that passes its end through a seek controller
 * to a transition. It is then added to the loop's callbacks, and a single posted frame callback
 * starts the run. At rest the test expects the value at exactly 1, the spring stopped, the
 * callback list empty, and one non-reversed end on the transition.
 */
package databinding.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.FloatProperty;
import app.webview.MultiTypeDelegate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import motion.FrameLoop;
import motion.FrameProvider;
import motion.SpringForceModel;
import motion.SpringMotion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import transitions.SeekEndListener;
import transitions.TransitionNode;
import transitions.TransitionSeekController;

@RunWith(RobolectricTestRunner.class)
public class SpringFrameCallbackTest {
    @Test
    public void framesMoveTheSpringToRestThenEndItsTransitionAndStop() {
        float[] applied = new float[1];
        FloatProperty<float[]> property = new FloatProperty<float[]>("v") {
            @Override
            public void setValue(float[] target, float value) {
                target[0] = value;
            }

            @Override
            public Float get(float[] target) {
                return target[0];
            }
        };
        SpringForceModel force = new SpringForceModel(1.0);
        // These thresholds decide when the spring counts as at rest, and all four assertions below
        // depend on reaching them.
        force.valueThreshold = 0.001;
        force.velocityThreshold = 0.0625;
        SpringMotion<float[]> spring = new SpringMotion<>(applied, property, force);
        spring.running = true;
        TransitionNode transition = new TransitionNode();
        List<Boolean> ends = new ArrayList<>();
        transition.listeners.add((TransitionNode.EndListener) (t, reverse) -> ends.add(reverse));
        spring.endListeners.add(new SeekEndListener(new TransitionSeekController(transition)));
        FrameLoop loop = new FrameLoop();
        loop.dispatcher = new MultiTypeDelegate(loop, 0);
        FrameLoop.instances.set(loop);
        loop.callbacks.add(spring);

        new FrameProvider(loop.dispatcher).postFrameCallback();
        // Advances the paused main looper's clock by two seconds and runs each frame task that
        // falls due, so the spring must settle within that span.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(1f, applied[0], 0f);
        assertFalse(spring.running);
        assertTrue(loop.callbacks.isEmpty());
        assertEquals(List.of(false), ends);
    }
}
