// Stand-in for an SDK's service binder (not served here): the handler statuses are posted on and the listener they reach.
package app.binding;

import android.os.Handler;

public class ServiceBinder {
    public interface StatusListener {
        void onStatus(BindRequest request, int status);
    }

    public final Handler handler;
    public final StatusListener listener;

    public ServiceBinder(Handler handler, StatusListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
