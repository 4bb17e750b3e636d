// Stand-in for Glide's AssetUriLoader (not served here): loads assets through the fetcher factory.
package loaders;

import android.content.res.AssetManager;

public class AssetLoader extends Loader {
  public final AssetManager manager;
  public final FetcherFactory factory;

  public AssetLoader(AssetManager manager, FetcherFactory factory) {
    this.manager = manager;
    this.factory = factory;
  }
}
