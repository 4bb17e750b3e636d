// Stand-in for myTarget's NativeBanner (ad SDK, not served): a native banner's content.
package com.my.target.nativeads.banners;

public class NativeBanner {
}
