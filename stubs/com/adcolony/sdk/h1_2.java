// Stand-in for an obfuscated AdColony SDK class (not served here): a message to a module; sending adds it to the runtime's sent list.
package com.adcolony.sdk;

public class h1_2 {
  public final int module;
  public final b1_2 payload;
  public final String type;

  public h1_2(int module, b1_2 payload, String type) {
    this.module = module;
    this.payload = payload;
    this.type = type;
  }

  /** The reply to this message. */
  public h1_2 a(b1_2 reply) {
    return new h1_2(module, reply, type + ".reply");
  }

  public void b() {
    ads.AdRuntime.controller().sent.add(this);
  }
}
