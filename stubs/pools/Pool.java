// Stand-in for AndroidX core's Pools.Pool under a renamed package (not served here): a pool that hands out and takes back instances.
package pools;

public interface Pool<T> {
  T acquire();

  boolean release(T instance);
}
