// Stand-in for a shrunk Handler.Callback (not served here): runs a posted message's Runnable under the hub's lock.
package app.os;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    private final Object owner;

    public HandlerCallback(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof Runnable)) return false;
        synchronized (owner) {
            ((Runnable) msg.obj).run();
        }
        return true;
    }
}
