/*
 * Decodes data into a transcoded resource by trying each of its decode paths in list order and
 * returning the first non-null result. Each path's GlideException is collected in a list borrowed
 * from the pool. If no path yields a result, one GlideException with the fixed failure message
 * carries copies of all of them.
 */
package app.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import load.Options;
import androidx.core.util.Pools.Pool;

public final class LoadPath<Data, ResourceType, Transcode> {

  public final List<DecodePath<Data, ResourceType, Transcode>> decodePaths;
  public final String failureMessage;
  public final Pool<List<Throwable>> listPool;

  public LoadPath(
      Class<Data> dataClass,
      Class<ResourceType> resourceClass,
      Class<Transcode> transcodeClass,
      List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
      Pool<List<Throwable>> listPool) {

    this.listPool = listPool;
    // An empty list is rejected here, so load has at least one path to try.
    if (decodePaths.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    this.decodePaths = decodePaths;
    failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->"
        + resourceClass.getSimpleName() + "->"
        + transcodeClass.getSimpleName() + "}";
  }


  public final Resource<Transcode> load(int width, int height,
      androidx.appcompat.widget.b0_2 rewinder, Options options,
      com.bumptech.glide.load.data.g_2 callback) throws GlideException {

    Resource<Transcode> result = null;

    List<Throwable> exceptions = listPool.acquire();

    com.bumptech.glide.c_2.G(exceptions);

    try {
      int size = decodePaths.size();
      for (int i = 0; i < size; i++) {
        final DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
        try {
          result = path.decode(width, height, rewinder, options, callback);
        } catch (GlideException e) {
          exceptions.add(e);
        }
        // A path that returns null without throwing also lets the loop move on to the next path.
        if (result != null) {
          break;
        }
      }

      if (result == null) {
        // The causes are copied because the pooled list is released in finally and reused; when
        // two paths both fail, the thrown exception holds both causes.
        throw new GlideException(failureMessage, new ArrayList<>(exceptions));
      }

      return result;
    } finally {
      listPool.release(exceptions);
    }
  }

  @Override
  public final String toString() {
    return "LoadPath{"
        + "decodePaths="
        + Arrays.toString(decodePaths.toArray())
        +
        '}';
  }
}
