// Stand-in for kotlin-reflect's DFS (not served here): the neighbour function of a depth-first walk.
package kotlin.reflect.jvm.internal.impl.utils;

public final class DFS {
  private DFS() {
  }

  public interface Neighbors<N> {
    Iterable<? extends N> getNeighbors(N current);
  }
}
