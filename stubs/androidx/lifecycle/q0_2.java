// Stand-in for AndroidX Lifecycle's shrunk LiveData (not served under this name): the served MutableLiveData, e = observe, h = removeObserver.
package androidx.lifecycle;

public class q0_2<T> extends MutableLiveData<T> implements j_2 {
    @Override
    public void e(h0_2 owner, v0_2 observer) {
        observe(owner, observer);
    }

    public void h(v0_2 observer) {
        removeObserver(observer);
    }
}
