// Stand-in for Glide's obfuscated asset path fetcher (not served here): opens an asset path; kind 1 as a stream.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;

public class k_2 {
  public final AssetManager manager;
  public final String path;
  public final int kind;

  public k_2(AssetManager manager, String path, int kind) {
    this.manager = manager;
    this.path = path;
    this.kind = kind;
  }

  public InputStream open() throws IOException {
    return manager.open(path);
  }
}
