// Stand-in for an obfuscated AdColony SDK class (not served here): a JSON object.
package com.adcolony.sdk;

public class b1_2 {
  public final org.json.JSONObject a = new org.json.JSONObject();

  public String toString() {
    return a.toString();
  }
}
