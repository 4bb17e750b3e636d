// Stand-in for a Vungle SDK type, obfuscated (ad SDK, not served): passed to the SDK's calls.
package com.vungle.ads.internal.downloader;

public class d_2 {
}
