/*
 * Holds two class-keyed maps and no logic: LoadPaths keyed by a pair of classes, and a
 * class-to-class lookup table.
 */
package app.engine;

import java.util.HashMap;
import java.util.Map;

public final class LoaderMaps {

  public final Map<Class<?>, Map<Class<?>, LoadPath<?, ?, ?>>> registeredEntries
      = new HashMap<Class<?>, Map<Class<?>, LoadPath<?, ?, ?>>>();
  public final Map<Class<?>, Class<?>> lookupTable = new HashMap<Class<?>, Class<?>>();
}
