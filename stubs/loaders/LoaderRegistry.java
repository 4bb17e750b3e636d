// Stand-in for Glide's MultiModelLoaderFactory (not served here): builds the loader registered for a model and data class.
package loaders;

import java.util.HashMap;
import java.util.Map;

public class LoaderRegistry {
  public final Map<String, LoaderFactory> factories = new HashMap<>();

  public void append(Class<?> model, Class<?> data, LoaderFactory factory) {
    factories.put(model.getName() + "->" + data.getName(), factory);
  }

  public Loader build(Class<?> model, Class<?> data) {
    LoaderFactory factory = factories.get(model.getName() + "->" + data.getName());
    if (factory == null) {
      throw new IllegalStateException("No loader for " + model + " -> " + data);
    }
    return factory.build(this);
  }
}
