// Stand-in for a shrunk Crashlytics lambda (not served here): kind 8 drops a task's result, so the chain's tail completes with null.
package app.concurrent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class ChainContinuation implements Continuation<Object, Object> {
    private final Object owner;
    private final int kind;

    public ChainContinuation(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        return null;
    }
}
