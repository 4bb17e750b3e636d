// Stand-in for kotlinx.coroutines/serialization top-level functions and other library statics under short names (not served so): launch, undelivered-element call, descriptor builder (t); DivKit is-constant/equals-constant checks; Firebase JSON encoder build; report an undeliverable error; Play-services Task await.
package com.facebook.appevents;

import com.google.android.gms.tasks.Task;
import encoders.JsonEncoderConfig;
import expressions.ExpressionModeLiteral;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class g_2 {
    private g_2() {
    }

    /** launch with defaults: a null context or start means the default. */
    public static Job Z(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** Calls an undelivered-element handler; a throw comes back wrapped, added to an earlier one. */
    public static Throwable w(Function1 handler, Object element, Throwable earlier) {
        try {
            handler.invoke(element);
        } catch (Throwable t) {
            if (earlier != null && earlier.getCause() != t) {
                earlier.addSuppressed(t);
                return earlier;
            }
            return new RuntimeException("Exception in undelivered element handler for " + element, t);
        }
        return earlier;
    }

    /** isConstant: a literal expression. */
    public static boolean X(Object expression) {
        return expression instanceof ExpressionModeLiteral;
    }

    /** isConstantOrNull. */
    public static boolean Y(Object expression) {
        return expression == null || X(expression);
    }

    /** equalsToConstant: both absent, or both literals of equal value. */
    public static boolean H(Object left, Object right) {
        if (left == null && right == null) {
            return true;
        }
        return X(left) && X(right)
                && Objects.equals(((ExpressionModeLiteral) left).getValue(), ((ExpressionModeLiteral) right).getValue());
    }

    /** Expression-list equals: the same rule over literal lists. */
    public static boolean I(Object left, Object right) {
        return H(left, right);
    }

    /** JsonDataEncoderBuilder.build: the encoder configuration that the options collected. */
    public static Object b0(options.Options options) {
        return new JsonEncoderConfig(options.objectEncoders, options.valueEncoders, options.fallbackEncoder,
                options.ignoreNullValues);
    }

    /** await of a Play-services Task for a suspended coroutine. */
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

    /** buildSerialDescriptor for an enum: a descriptor of that name filled by the builder block. */
    public static codec.EnumDescriptor t(String serialName, schema.ElementKinds kind, schema.ElementDescriptor[] typeParameters, builders.ElementsInitializer builder) {
        codec.EnumDescriptor descriptor = new codec.EnumDescriptor(serialName, 0);
        builder.invoke(descriptor);
        return descriptor;
    }

    /** RxJavaPlugins.onError: an error no one can take goes to the thread's uncaught-exception handler. */
    public static void g0(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
