// Stand-in for a myTarget SDK tracker, obfuscated (ad SDK, not served): counts the banners it is handed, the SDK's work is not done here.
package com.my.target;

import android.content.Context;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;

public class p6_2 {
    public static int calls;

    public static void a(String url, NativeBanner banner, Context context) {
        calls++;
    }

    public static void a(String url, NativePromoBanner banner, Context context) {
        calls++;
    }
}
