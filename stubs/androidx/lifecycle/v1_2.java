// Stand-in for AndroidX Lifecycle's shrunk observer lambda (not served here): f is the function the observed value goes to.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public class v1_2 {
    public final Function1<Object, Object> f;

    public v1_2(Function1<Object, Object> onChanged) {
        this.f = onChanged;
    }
}
