// Stand-in for an obfuscated AdColony SDK class (not served here): a downloaded file's request.
package com.adcolony.sdk;

public class d3_2 {
}
