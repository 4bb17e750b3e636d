// Stand-in for a myTarget SDK helper, obfuscated (ad SDK, not served): counts the calls it is handed, the SDK's work is not done here.
package com.my.target;

public class l_2 {
    public int calls;

    public static void a(l_2 o, r5_2 data, android.content.Context context) {
        if (o != null) o.calls++;
    }

    public static void b(l_2 o, q_2 section, m_2 request) {
        if (o != null) o.calls++;
    }
}
