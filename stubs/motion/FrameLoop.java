// Stand-in for AndroidX dynamic-animation's AnimationHandler (renamed, not served so): the running animations of one thread, their delayed starts and frame provider.
package motion;

import collection.SimpleMap;
import java.util.ArrayList;

public class FrameLoop {
    public static final ThreadLocal<FrameLoop> instances = new ThreadLocal<>();
    public long currentFrameTime;
    public final ArrayList<AnimationFrameCallback> callbacks = new ArrayList<>();
    public final SimpleMap<AnimationFrameCallback, Long> delayedStartTimes = new SimpleMap<>();
    public boolean listDirty;
    public FrameProvider provider;
    public Object dispatcher;
}
