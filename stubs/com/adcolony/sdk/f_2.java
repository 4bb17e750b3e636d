// Stand-in for AdColony's AdColonyAdSize under an obfuscated name (not served here): a banner's width and height.
package com.adcolony.sdk;

public class f_2 {
  public final int a;
  public final int b;

  public f_2(int width, int height) {
    a = width;
    b = height;
  }
}
