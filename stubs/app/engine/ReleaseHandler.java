// Stand-in for Glide's EngineResource.ResourceListener (not served here): told when an active resource is released.
package app.engine;

import load.Key;

public interface ReleaseHandler {
  void onResourceReleased(Key key, EngineResource<?> resource);
}
