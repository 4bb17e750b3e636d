// Stand-in for an obfuscated AdColony SDK class (not served here): a module web view with the message that opened it.
package com.adcolony.sdk;

public class s1_2 extends s0_2 {
  public h1_2 message;

  public h1_2 getMessage() {
    return message;
  }
}
