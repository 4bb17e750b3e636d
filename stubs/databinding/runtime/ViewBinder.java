// Stand-in for AndroidX data binding's ViewDataBinding (not served here): a binding that reruns its pending bindings and hears field changes.
package databinding.runtime;

public abstract class ViewBinder {
    public final Runnable rebindRunnable = this::runPendingBindings;

    public abstract void runPendingBindings();

    public abstract void onFieldChanged(int localFieldId, int fieldId, Object object);
}
