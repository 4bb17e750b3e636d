// Stand-in for shrunk library helpers (not served here): waking the waiters of a lock.
package app.support;

public final class Ranges {
    private Ranges() {
    }

    public static void signal(Object lock) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
