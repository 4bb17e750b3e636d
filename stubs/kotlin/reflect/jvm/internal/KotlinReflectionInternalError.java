// Stand-in for kotlin-reflect's KotlinReflectionInternalError (not served here): the error reflection throws on an inconsistency.
package kotlin.reflect.jvm.internal;

public class KotlinReflectionInternalError extends Error {
    public KotlinReflectionInternalError(String message) {
        super(message);
    }
}
