// Stand-in for Glide's ResourceLoader (not served here): turns resource ids into Uris for the Uri loader.
package loaders;

import android.content.res.Resources;

public class ResourceUriLoader extends Loader {
  public final Resources resources;
  public final Loader uriLoader;

  public ResourceUriLoader(Resources resources, Loader uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }
}
