// Stand-in for an obfuscated AdColony SDK class (not served here): an ad web view: module id and state, container, ad id and click URL.
package com.adcolony.sdk;

public class s0_2 extends j0_2 {
  public int moduleId;
  public boolean moduleInitialized;
  public t0_2 parentContainer;
  public String adId = "";
  public String clickUrl;

  public int getModuleId() {
    return moduleId;
  }

  public boolean getModuleInitialized() {
    return moduleInitialized;
  }

  public t0_2 getParentContainer() {
    return parentContainer;
  }

  public String k() {
    return adId;
  }

  public static String o(s0_2 view) {
    return view.clickUrl;
  }
}
