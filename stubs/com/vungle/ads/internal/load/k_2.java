// Stand-in for a Vungle ad loader, obfuscated (ad SDK, not served): records the failure a load reports.
package com.vungle.ads.internal.load;

import loading.LoadRequest;

public class k_2 {
    public static Throwable lastFailure;

    public static void a(l_2 loader, LoadRequest request, com.vungle.ads.internal.network.j_2 response) {
    }

    public static void b(l_2 loader, Throwable failure, LoadRequest request) {
        lastFailure = failure;
    }
}
