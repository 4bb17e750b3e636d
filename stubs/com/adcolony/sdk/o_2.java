// Stand-in for an obfuscated AdColony SDK class (not served here): an ad with its state, finish callback and ids.
package com.adcolony.sdk;

public class o_2 {
  public int l;
  public handlers.MultiHandler b;
  public String g;
  public String h;
  public String i;
  public String k;
}
