// Stand-in for a shrunk handler class (not served here): a plain Handler on the given looper (owner and kind unused).
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;

public class j_2 extends Handler {
    public j_2(Object owner, Looper looper, int kind) {
        super(looper);
    }
}
