/*
 * Keeps the in-use resources by key, each behind a weak reference tied to one shared queue. The
 * constructor starts one background thread that blocks on that queue and passes each enqueued
 * reference to cleanupReference. That method drops the key's entry and, if the reference still
 * holds a resource, wraps it again and reports it as released to the listener. Both activate and
 * cleanupReference change the map while holding this object's lock.
 */
package app.engine;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import load.Key;

public final class ActiveResources {

  public final boolean isClearingEnabled;
  public final HashMap<Key, ResourceWeakReference> activeResources;

  public EngineListener listener;
  public final ReferenceQueue<EngineResource<?>> referenceQueue;
  public final Executor executor;

  public ActiveResources() {
    final ExecutorService service =
        Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    this.activeResources = new HashMap<Key, ResourceWeakReference>();
    this.referenceQueue = new ReferenceQueue<EngineResource<?>>();
    this.isClearingEnabled = false;
    this.executor = service;
    service.execute(new SwitchRunnable(this, 0));
  }

  public final synchronized void activate(Key key, EngineResource<?> resource) {
    final ResourceWeakReference ref =
        new ResourceWeakReference(key, resource, referenceQueue, isClearingEnabled);
    final ResourceWeakReference previous =
        activeResources.put(key, ref);
    // The replaced reference is cleared so it is not enqueued later, and its held resource is
    // dropped.
    if (previous != null) {
      previous.resource = null;
      previous.clear();
    }
  }

  public final void cleanupReference(ResourceWeakReference ref) {
    Resource<?> partial;
    synchronized (this) {
      activeResources.remove(ref.key);
      // References made by activate here never hold a resource, because isClearingEnabled is
      // false, so their cleanup ends at this return.
      if (!ref.isCacheable || ref.resource == null) {
        return;
      }
      partial = ref.resource;
    }

    final EngineResource<?> newResource =
        new EngineResource<>(partial, true /*isCacheable*/, false /*isRecyclable*/, ref.key,
        listener);
    ((ReleaseHandler) listener).onResourceReleased(ref.key, newResource);

  }
}
