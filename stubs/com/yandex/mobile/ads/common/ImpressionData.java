// Stand-in for the Yandex Mobile Ads SDK (not served here): data of an ad impression (no member is read).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
