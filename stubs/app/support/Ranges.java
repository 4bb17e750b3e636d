// Stand-in for shrunk library helpers (not served here): string concatenation and waking the waiters of a lock.
package app.support;

public final class Ranges {
    private Ranges() {
    }

    public static String append(String a, String b) {
        return a + b;
    }

    public static void signal(Object lock) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
