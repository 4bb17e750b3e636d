// Stand-in for an obfuscated AdColony SDK class (not served here): a web view bound to an ad session.
package com.adcolony.sdk;

public class j0_2 {
  public String adSessionId = "";

  public String getAdSessionId() {
    return adSessionId;
  }
}
