// Stand-in for an obfuscated AdColony SDK class (not served here): kind 3 finishes the loader's launch.
package com.adcolony.sdk;

public class u1_2 implements Runnable {
  public final x1_2 loader;
  public final int kind;

  public u1_2(x1_2 loader, int kind) {
    this.loader = loader;
    this.kind = kind;
  }

  public void run() {
    loader.b();
  }
}
