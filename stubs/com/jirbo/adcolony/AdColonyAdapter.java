// Stand-in for the AdColony GMA adapter (not served here): holds the banner's ad-view listener f.
package com.jirbo.adcolony;

public class AdColonyAdapter {
  public Object f;
}
