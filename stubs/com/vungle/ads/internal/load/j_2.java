// Stand-in for a Vungle SDK type, obfuscated (ad SDK, not served): passed to the SDK's calls.
package com.vungle.ads.internal.load;

public class j_2 {
}
