// Stand-in for AndroidX Fragment's shrunk animation info (not served so): its operation's completion signal.
package androidx.fragment.app;

public class d_2 {
    public static class Signal {
        public boolean done;

        public void c(d_2 info) {
            done = true;
        }
    }

    public static class Operation {
        public final Signal a = new Signal();
    }

    public final Operation c = new Operation();
}
