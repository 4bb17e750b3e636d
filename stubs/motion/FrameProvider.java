// Stand-in for AndroidX dynamic-animation's FrameCallbackProvider16 (renamed, not served so): posts the loop's next frame to the Choreographer.
package motion;

import android.view.Choreographer;
import databinding.runtime.SpringFrameCallback;

public class FrameProvider {
    public final Object delegate;

    public FrameProvider(Object dispatcher) {
        this.delegate = dispatcher;
    }

    public void postFrameCallback() {
        Choreographer.getInstance().postFrameCallback(new SpringFrameCallback(this, 1));
    }
}
