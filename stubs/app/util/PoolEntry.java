// Stand-in for ConstraintLayout's SolverVariable (not served under this name): a solver variable kept in the cache's pools.
package app.util;

public class PoolEntry {
  public int id = -1;
  public float computedValue;
}
