// Stand-in for a myTarget SDK type, obfuscated (ad SDK, not served): passed to the SDK's calls.
package com.my.target;

public class y6_2 {
}
