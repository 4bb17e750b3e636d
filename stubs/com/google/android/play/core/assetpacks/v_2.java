// Stand-in for Play Core's obfuscated AssetLocation (not served here): a pack's path and its canonical assets path.
package com.google.android.play.core.assetpacks;

public class v_2 {
  public final String path;
  public final String assetsPath;

  public v_2(String path, String assetsPath) {
    this.path = path;
    this.assetsPath = assetsPath;
  }
}
