// Stand-in for a myTarget SDK helper, obfuscated (ad SDK, not served): counts the calls it is handed, the SDK's work is not done here.
package com.my.target;

public class r2_2 {
    public int calls;

    public static void e(r2_2 o, r5_2 data, android.content.Context context) {
        if (o != null) o.calls++;
    }
}
