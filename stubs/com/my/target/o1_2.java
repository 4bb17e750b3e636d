// Stand-in for a myTarget SDK Wi-Fi helper (shrunk, not served): orders scan results strongest signal first.
package com.my.target;

import android.net.wifi.ScanResult;

public final class o1_2 {
    public static final class f_2 {
        public static int a(ScanResult a, ScanResult b) {
            return Integer.compare(b.level, a.level);
        }
    }
}
