// Stand-in for an obfuscated merged listener (not served here): kind 9 logs a failed asset pack sync.
package com.facebook.internal;

import com.google.android.gms.tasks.OnFailureListener;

public class a_2 implements OnFailureListener {
  public final int kind;

  public a_2(int kind) {
    this.kind = kind;
  }

  public void onFailure(Exception e) {
    android.util.Log.w("AssetPackManager", "Could not sync active asset packs. " + e);
  }
}
