// Stand-in for Yandex's bundled DRM session manager, obfuscated (ad SDK, not served): a DRM event dispatcher hands an error to a listener.
package com.monetization.ads.exo.drm;

public class f_2 {
    public Exception lastError;

    public static class a_2 {
        public static void f(a_2 dispatcher, f_2 listener, Exception error) {
            if (listener != null) listener.lastError = error;
        }
    }
}
