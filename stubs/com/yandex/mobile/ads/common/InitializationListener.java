// Stand-in for the Yandex Mobile Ads SDK (not served here): the listener MobileAds.initialize calls when done.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
