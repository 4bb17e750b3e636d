// Stand-in for a myTarget SDK Wi-Fi helper (shrunk, not served): orders scan results strongest signal first; counts the config calls it is handed.
package com.my.target;

import android.net.wifi.ScanResult;

public final class o1_2 {
    public static final class f_2 {
        public static int a(ScanResult a, ScanResult b) {
            return Integer.compare(b.level, a.level);
        }
    }

    public int calls;

    public static void b(o1_2 o, com.my.target.common.MyTargetConfig config, android.content.Context context) {
        if (o != null) o.calls++;
    }
}
