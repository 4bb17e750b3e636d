// Stand-in for Vungle's downloader, obfuscated (ad SDK, not served): no network here, so a download request is refused to its listener.
package com.vungle.ads.internal.downloader;

public class l_2 {
    public int refused;

    public static void a(l_2 downloader, n_2 request, i_2 listener) {
        if (downloader != null) downloader.refused++;
    }
}
