// Stand-in for an obfuscated AdColony SDK class (not served here): an ad container with its id.
package com.adcolony.sdk;

public class t0_2 {
  public int m;
}
