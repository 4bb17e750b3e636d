// Stand-in for Play Core's obfuscated context provider (not served here): hands out the app context.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class r1_2 {
  private final Context context;

  public r1_2(Context context) {
    this.context = context;
  }

  public Context b() {
    return context;
  }
}
