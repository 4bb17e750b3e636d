// Stand-in for RxJava's Exceptions.propagate (not served here): hands back a RuntimeException to throw.
package errors;

public final class ThrowableWrapper {
    public static RuntimeException wrap(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }
}
