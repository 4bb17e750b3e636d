// Stand-in for shrunk library helper statics (not served here): q awaits a Play-services Task for a suspended coroutine (kotlinx-coroutines-play-services await).
package com.facebook.appevents;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class g_2 {
    private g_2() {
    }

    public static Object q(Task<?> task, Continuation<Object> continuation) throws Exception {
        if (task.isComplete()) {
            Exception e = task.getException();
            if (e != null) throw e;
            if (task.isCanceled()) throw new CancellationException("Task " + task + " was cancelled normally.");
            return task.getResult();
        }
        task.addOnCompleteListener(Runnable::run, done -> {
            Exception e = done.getException();
            if (e == null && done.isCanceled()) e = new CancellationException("Task " + done + " was cancelled normally.");
            continuation.resumeWith(e != null ? ResultKt.createFailure(e) : done.getResult());
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
