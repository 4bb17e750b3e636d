// Stand-in for AndroidX Fragment's shrunk transition effect (not served so): its transition helper, whether it is a pop, and its transition object.
package androidx.fragment.app;

public class n_2 {
    /** Runs a transition's end action: here the transition has no animation, so at once. */
    public static class Impl {
        public void d(Object transition, Runnable onEnd) {
            onEnd.run();
        }
    }

    public final Impl f = new Impl();
    public final boolean o;
    public Object q;

    public n_2(boolean isPop, Object transition) {
        this.o = isPop;
        this.q = transition;
    }
}
