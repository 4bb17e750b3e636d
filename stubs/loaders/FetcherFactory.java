// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (not served here): makes a fetcher for an asset path.
package loaders;

import android.content.res.AssetManager;

public interface FetcherFactory {
  com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager manager, String path);
}
