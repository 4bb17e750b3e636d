// Stand-in for Glide's ModelLoaderFactory (not served here): builds a loader from the registry.
package loaders;

public interface LoaderFactory {
  Loader build(LoaderRegistry registry);
}
