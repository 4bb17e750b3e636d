// Stand-in for a shrunk DivKit error-monitor connection (not served so): the current subscription, the collectors and the observer action.
package androidx.appcompat.widget;

public class r3_2 {
    public Object g;
    public Object b;
    public Object h;

    public r3_2(Object collectors, Object action) {
        this.b = collectors;
        this.h = action;
    }
}
