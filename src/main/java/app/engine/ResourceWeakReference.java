/*
 * Weak reference to an EngineResource, registered with a queue so that its collection can be seen.
 * It keeps the key and, only when the referent is cacheable and retention is allowed, a strong
 * hold on the referent's inner resource, which then outlives the collected wrapper.
 */
package app.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import load.Key;

public final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
  public final boolean isCacheable;
  public final Key key;
  public Resource<?> resource;


  public ResourceWeakReference(
      Key key,
      EngineResource<?> referent,
      ReferenceQueue<? super EngineResource<?>> queue,
      boolean isActiveResourceRetentionAllowed) {

    super(referent, queue);

    if (key == null) {
      throw new NullPointerException("Argument must not be null");
    }
    this.key = key;

    Resource<?> temp = null;
    if (referent.isCacheable && isActiveResourceRetentionAllowed) {
      temp = referent.resource;
      com.bumptech.glide.c_2.G(temp);
    }
    this.resource = temp;
    this.isCacheable = referent.isCacheable;
  }
}
