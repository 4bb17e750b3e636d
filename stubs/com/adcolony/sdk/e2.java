// Stand-in for an obfuscated AdColony SDK class (not served here): the controller's module web view with its info object.
package com.adcolony.sdk;

public class e2 extends s1_2 {
  public static boolean H;
  public final b1_2 info = new b1_2();

  public b1_2 getInfo() {
    return info;
  }
}
