// Stand-in for an obfuscated AdColony SDK class (not served here): the controller loader: expected SHA-1, launch flags, pending count, ads; retry and finish.
package com.adcolony.sdk;

public class x1_2 {
  public String x;
  public boolean F;
  public boolean H;
  public int W;
  public final androidx.appcompat.widget.r3_2 d = new androidx.appcompat.widget.r3_2();
  public int retries;
  public boolean finished;

  /** Downloads the controller again. */
  public void d() {
    retries++;
  }

  /** Finishes the launch. */
  public void b() {
    finished = true;
  }
}
