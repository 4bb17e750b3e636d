// Stand-in for a myTarget SDK helper, obfuscated (ad SDK, not served): counts the calls it is handed, the SDK's work is not done here.
package com.my.target;

public class ca_2 {
    public int calls;

    public static void c(ca_2 o, String url, android.content.Context context) {
        if (o != null) o.calls++;
    }
}
