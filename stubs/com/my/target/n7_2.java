// Stand-in for a myTarget SDK helper, obfuscated (ad SDK, not served): counts the calls it is handed, the SDK's work is not done here.
package com.my.target;

public class n7_2 {
    public int calls;

    public static void a(n7_2 o, y6_2 data, android.content.Context context) {
        if (o != null) o.calls++;
    }
}
