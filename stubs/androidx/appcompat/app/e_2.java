// Stand-in for an obfuscated merged class (not served here): kind 5 holds content info (content Uri, description, link Uri); otherwise a pool of lists that hands out a fresh list when empty and clears lists it takes back.
package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class e_2 implements androidx.core.util.Pools.Pool {
  public final Object a;
  public final Object b;
  public final Object c;
  public final int kind;
  private final ArrayDeque<Object> free = new ArrayDeque<>();

  public e_2() {
    this(null, null, null, 0);
  }

  public e_2(Object a, Object b, Object c, int kind) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.kind = kind;
  }

  public synchronized Object acquire() {
    Object list = free.poll();
    return list != null ? list : new ArrayList<Object>();
  }

  public synchronized boolean release(Object list) {
    ((List) list).clear();
    return free.add(list);
  }
}
