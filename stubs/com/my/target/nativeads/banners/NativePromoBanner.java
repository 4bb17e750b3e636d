// Stand-in for myTarget's NativePromoBanner (ad SDK, not served): a native promo banner's content.
package com.my.target.nativeads.banners;

public class NativePromoBanner {
}
