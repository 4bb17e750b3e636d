// Stand-in for an SDK's status runnable (not served here): hands a bind status to the binder's listener.
package app.task;

import app.binding.BindRequest;
import app.binding.ServiceBinder;

public class StatusRunnable implements Runnable {
    private final ServiceBinder binder;
    private final BindRequest request;
    private final int status;

    public StatusRunnable(ServiceBinder binder, BindRequest request, int kind, int status) {
        this.binder = binder;
        this.request = request;
        this.status = status;
    }

    @Override
    public void run() {
        if (binder.listener != null) binder.listener.onStatus(request, status);
    }
}
