/*
 * Tests four engine building blocks in isolation under Robolectric: a weak reference that may pin
 * a resource, a load path that tries decode paths in turn, a thread factory that names threads by
 * kind, and an appendable that indents its output. Each test builds its objects directly from the
 * shared key and resource fields and checks either return values or thrown exceptions, so no test
 * depends on another's state.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.ref.ReferenceQueue;
import java.util.Arrays;
import java.util.Collections;
import load.Key;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnginePiecesTest {
  /**
   * An empty anonymous key and resource. The tests compare them only by identity with assertSame,
   * so any instance works.
   */
  private final Key key = new Key() {};
  private final Resource<String> resource = new Resource<String>() {};

  @Test
  public void weakReferenceKeepsResourceOnlyWhenCacheableAndRetained() {
    ReferenceQueue<EngineResource<?>> queue = new ReferenceQueue<>();
    EngineResource<String> cacheable = new EngineResource<>(resource, true, false, key, null);
    // The strong resource reference is kept only when the engine resource is cacheable (its second
    // argument is true) and the fourth constructor argument is true. Setting either one to false
    // leaves the reference null, as the next two assertions show.
    assertSame(resource, new ResourceWeakReference(key, cacheable, queue, true).resource);
    assertNull(new ResourceWeakReference(key, cacheable, queue, false).resource);
    ResourceWeakReference notCacheable = new ResourceWeakReference(key,
        new EngineResource<>(resource, false, false, key, null), queue, true);
    assertNull(notCacheable.resource);
    try {
      // A null key is rejected at construction with a NullPointerException.
      new ResourceWeakReference(null, cacheable, queue, true);
      fail();
    } catch (NullPointerException expected) {
    }
  }

  @Test
  public void loadPathTriesPathsInOrderAndReportsAllFailures() throws Exception {
    DecodePath<String, String, String> failing = (w, h, r, o, c) -> {
      throw new GlideException("bad " + w);
    };
    DecodePath<String, String, String> empty = (w, h, r, o, c) -> null;
    DecodePath<String, String, String> good = (w, h, r, o, c) -> resource;
    // The paths hold a throwing path, a path that returns null, the good path and a second
    // throwing path.
    LoadPath<String, String, String> path = new LoadPath<>(String.class, String.class,
        String.class, Arrays.asList(failing, empty, good, failing), new androidx.appcompat.app.e_2());
    // load returns the good path's resource even though one earlier path threw and another
    // returned null.
    assertSame(resource, path.load(3, 4, null, null, null));

    LoadPath<String, Integer, Long> bad = new LoadPath<>(String.class, Integer.class, Long.class,
        Arrays.<DecodePath<String, Integer, Long>>asList((w, h, r, o, c) -> {
          throw new GlideException("first");
        }, (w, h, r, o, c) -> null), new androidx.appcompat.app.e_2());
    try {
      bad.load(1, 1, null, null, null);
      fail();
    } catch (GlideException e) {
      // When no path yields a resource, the message names the three classes by simple name. Only
      // the thrown exception becomes a cause, and the path that returned null adds none, so causes
      // has size 1.
      assertTrue(e.getMessage().startsWith("Failed LoadPath{String->Integer->Long}"));
      assertEquals(1, e.causes.size());
      assertEquals("first", e.causes.get(0).getMessage());
    }
    try {
      // An empty list of paths is rejected with IllegalArgumentException.
      new LoadPath<>(String.class, String.class, String.class, Collections.emptyList(), null);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void threadFactoryNamesThreadsByKind() {
    Runnable r = () -> { };
    // The int argument selects the thread's name, so 0, 2, 3 and 4 each give a fixed string.
    assertEquals("glide-active-resources", new NamedThreadFactory(0).newThread(r).getName());
    assertEquals("UpdateListenerExecutor", new NamedThreadFactory(2).newThread(r).getName());
    assertEquals("AssetPackBackgroundExecutor", new NamedThreadFactory(3).newThread(r).getName());
    assertEquals("SplitCompatBackgroundThread", new NamedThreadFactory(4).newThread(r).getName());
    // The no-argument constructor produces executor.NamedThread instances instead.
    assertTrue(new NamedThreadFactory().newThread(r) instanceof executor.NamedThread);
  }

  @Test
  public void indentingAppendableIndentsEachLine() throws Exception {
    StringBuilder out = new StringBuilder();
    IndentingAppendable appendable = new IndentingAppendable(out);
    // append(csq, 1, 3) takes the sub-sequence "cd". Two spaces are written before the first
    // character of each line, so 'b' after "a\n" is indented, and so is the trailing "cd".
    appendable.append("a\n").append('b').append('\n').append("xcd", 1, 3);
    assertEquals("  a\n  b\n  cd", out.toString());
  }
}
