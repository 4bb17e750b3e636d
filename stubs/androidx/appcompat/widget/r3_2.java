// Stand-in for a shrunk class merged from DivKit and AdColony (not served so): a DivKit error-monitor connection (subscription, collectors, observer action), or AdColony's ad manager (the ads d and the ad views h by id).
package androidx.appcompat.widget;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class r3_2 {
    public Object g;
    public Object b;
    public Object h;
    public final ConcurrentHashMap<String, Object> d = new ConcurrentHashMap<>();

    public r3_2(Object collectors, Object action) {
        this.b = collectors;
        this.h = action;
    }

    public r3_2() {
        this.h = new HashMap<String, Object>();
    }
}
