// Stand-in for a myTracker SDK Wi-Fi helper (shrunk, not served): orders scan results strongest signal first.
package com.my.tracker.obfuscated;

import android.net.wifi.ScanResult;

public final class o_2 {
    public static int b(ScanResult a, ScanResult b) {
        return Integer.compare(b.level, a.level);
    }
}
