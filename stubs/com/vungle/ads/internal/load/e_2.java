// Stand-in for a Vungle loader helper, obfuscated (ad SDK, not served): counts the calls it is handed, the SDK's work is not done here.
package com.vungle.ads.internal.load;

public class e_2 {
    public static int calls;

    public static void b(com.vungle.ads.internal.downloader.d_2 a, j_2 b, com.vungle.ads.internal.downloader.n_2 c) {
        calls++;
    }
}
