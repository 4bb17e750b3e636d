// Stand-in for Glide's EngineResource (not served here): wraps a resource with its key, cache flags and listener.
package app.engine;

import load.Key;

public final class EngineResource<Z> {
  public final Resource<?> resource;
  public final boolean isCacheable;
  public final boolean isRecyclable;
  public final Key key;
  public final EngineListener listener;

  public EngineResource(Resource<?> resource, boolean isCacheable, boolean isRecyclable, Key key,
      EngineListener listener) {
    this.resource = resource;
    this.isCacheable = isCacheable;
    this.isRecyclable = isRecyclable;
    this.key = key;
    this.listener = listener;
  }
}
