/*
 * Runs SwitchRunnable, which wraps a target object together with an int selector, through many of
 * its cases, and also checks ActiveResources on its own. Each test sets the target's fields by
 * hand, calls run() synchronously, and then checks side effects on that target: a map, files on
 * disk, a window, media players, a byte sink, an order list or a scheduler queue. Where a target
 * takes an executor, the test passes Runnable::run, so the work finishes inside run() and the
 * assertions can read its results right away.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remoteconfig.Cache;
import remoteconfig.Poller;
import transport.RealSink;
import transport.Timeout;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final load.Key key = new load.Key() {};
  private final Resource<String> resource = new Resource<String>() {};

  @Test
  public void activeResourcesReplaceClearsTheOldReference() throws Exception {
    ActiveResources active = new ActiveResources();
    EngineResource<String> first = new EngineResource<>(resource, true, false, key, null);
    active.activate(key, first);
    // Keeps the weak reference stored for the key, so the test can show that activating the same
    // key again clears it.
    ResourceWeakReference old = active.activeResources.get(key);
    active.activate(key, new EngineResource<>(resource, true, false, key, null));
    // Activating a key that already has an entry replaces that entry and clears the old reference,
    // so its get() returns null.
    assertNull(old.get());
    assertTrue(active.activeResources.get(key) != old);
    // clearing is disabled: cleanup only drops the key
    active.cleanupReference(active.activeResources.get(key));
    assertTrue(active.activeResources.isEmpty());
    // the cleanup job ends when its executor shuts down
    java.util.concurrent.ExecutorService executor = (java.util.concurrent.ExecutorService) active.executor;
    executor.shutdownNow();
    // awaitTermination returns true only if the pool ends within ten seconds of shutdownNow, so a
    // cleanup job that ignored the interrupt fails the test.
    assertTrue(executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS));
  }

  @Test
  public void packScanReportsVersionsOfPacksWithAssetsAndDropsTheRest() throws Exception {
    File root = tmp.newFolder("packs");
    // Two packs sit under the root. withAssets has the version folders 3/7 and an assets directory
    // inside them; noAssets has 1/1 and no assets directory.
    assertTrue(new File(root, "withAssets/3/7/assets").mkdirs());
    assertTrue(new File(root, "noAssets/1/1").mkdirs());
    com.google.android.play.core.assetpacks.r_2 storage = new com.google.android.play.core.assetpacks.r_2(root, 99);
    com.google.android.play.core.assetpacks.s1_2 service = new com.google.android.play.core.assetpacks.s1_2();
    new SwitchRunnable(new com.google.android.play.core.assetpacks.q1_2(() -> service, storage,
        new executors.ExecutorProvider(Runnable::run)), 6).run();
    // Only withAssets is reported, with the deeper number 7, and noAssets is deleted from disk.
    assertEquals("{withAssets=7}", service.installed.toString());
    assertFalse(new File(root, "noAssets").exists());
    assertTrue(new File(root, "withAssets").exists());
  }

  @Test
  public void inAppMessageWindowIsAddedOnceWithDismissListener() {
    android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    display.DisplayConfig config = new display.DisplayConfig();
    // The window is full width, 200 high and pinned to the top.
    config.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
    config.height = 200;
    config.gravity = android.view.Gravity.TOP;
    android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
    android.view.View touch = new android.view.View(activity);
    root.addView(touch);
    modal.ModalFiam modal = new modal.ModalFiam(root, config, touch);
    display.FiamManager manager = new display.FiamManager();
    fiam.ShowRunnable show = new fiam.ShowRunnable(new fiam.ShowRunnable.Presenter(manager,
        new display.FiamAnimator(), activity.getApplication()), modal, activity);
    // Case 9 shows the modal through the presenter. The manager records it as the active display
    // right away, but the window attachment is checked only after the main looper is idled.
    new SwitchRunnable(show, 9).run();
    assertSame(modal, manager.activeDisplay);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertTrue(root.isAttachedToWindow());
    android.view.MotionEvent outside = android.view.MotionEvent.obtain(0, 0,
        android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
    // An ACTION_OUTSIDE touch is consumed by the view and dismisses the modal, which clears the
    // manager's active display.
    assertTrue(touch.dispatchTouchEvent(outside));
    assertNull(manager.activeDisplay);
  }

  @Test
  public void preparedPlayerChainsTheNextOne() {
    app.audio.AudioPlayer audio = new app.audio.AudioPlayer();
    // With no players set yet, case 18 must return without throwing.
    new SwitchRunnable(new app.audio.ThreadPreparedListener(audio), 18).run();
    audio.player = new android.media.MediaPlayer();
    audio.nextPlayer = new android.media.MediaPlayer();
    audio.completionListener = new app.audio.ThreadCompletionListener(audio);
    // Once both players are present, case 18 installs the audio object's completion listener on
    // the current player. Robolectric's shadow exposes that listener for the identity check.
    new SwitchRunnable(new app.audio.ThreadPreparedListener(audio), 18).run();
    assertSame(audio.completionListener,
        org.robolectric.Shadows.shadowOf(audio.player).getOnCompletionListener());
  }

  @Test
  public void safeRunnableSwallowsTheTaskFailure() {
    List<String> ran = new ArrayList<>();
    new SwitchRunnable((Runnable) () -> {
      ran.add("x");
      throw new IllegalStateException("boom");
    }, 3).run();
    // The task ran exactly once, and its IllegalStateException did not escape run().
    assertEquals(1, ran.size());
  }

  @Test
  public void bottomSheetSettlesIntoTheTargetState() {
    sheet.StateRunnable tracker = new sheet.StateRunnable();
    sheet.BottomSheetBehavior<android.view.View> behavior = new sheet.BottomSheetBehavior<>();
    behavior.L = sheet.BottomSheetBehavior.STATE_SETTLING;
    tracker.sheet = behavior;
    tracker.state = 4;
    tracker.pending = true;
    // run() must clear pending, and afterwards the behavior's field L equals tracker.state, which
    // is 4.
    new SwitchRunnable(tracker, 4).run();
    assertFalse(tracker.pending);
    assertEquals(4, behavior.L);
  }

  @Test
  public void sinkCloseFlushesAndReportsEachFailure() {
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    List<String> closed = new ArrayList<>();
    RealSink sink = new RealSink();
    Timeout transport = new Timeout();
    sink.timeout = transport;
    // Three bytes are buffered before close. The sink's OutputStream must receive all three, and
    // the buffer must end empty.
    sink.buffer.write(new byte[] {1, 2, 3});
    sink.sink = new RealSink.Sink(new OutputStream() {
      public void write(int b) {
        written.write(b);
      }

      public void close() {
        closed.add("sink");
      }
    });
    sink.source = () -> {
      throw new IOException("source");
    };
    // Both closes are attempted: the sink's stream still closes even though the source throws, and
    // the source's IOException is stored in transport.failure.
    new SwitchRunnable(sink, 16).run();
    assertEquals(3, written.size());
    assertEquals(0L, sink.buffer.size);
    assertEquals("[sink]", closed.toString());
    assertEquals("source", transport.failure.getMessage());
  }

  @Test
  public void transportStartRunsTaskThenLiftsPendingLimit() {
    List<String> order = new ArrayList<>();
    Timeout transport = new Timeout();
    // A direct executor keeps the task and the pending streams on the test thread, so order
    // records their exact sequence.
    transport.executor = Runnable::run;
    transport.task = () -> order.add("task");
    transport.pendingStreams.add(() -> order.add("stream"));
    new SwitchRunnable(transport, 17).run();
    assertEquals("[task, stream]", order.toString());
    // The task runs before the pending stream, and the pending value ends at Integer.MAX_VALUE -
    // 1.
    assertEquals(Integer.MAX_VALUE - 1, transport.pending);
  }

  @Test
  public void pollerFetchesOnlyAfterExpiry() {
    Poller poller = new Poller();
    poller.executor = Runnable::run;
    installations.Fetcher fetcher = new installations.Fetcher();
    poller.fetcher = fetcher;
    // A cache that expires a minute from now is still fresh, so the first run leaves exactly one
    // task in the scheduler queue.
    poller.configStore.cache = new Cache(new Date(System.currentTimeMillis() + 60_000));
    java.util.concurrent.ScheduledThreadPoolExecutor scheduler =
        new java.util.concurrent.ScheduledThreadPoolExecutor(1);
    poller.scheduler = scheduler;
    poller.intervalMillis = 60_000;
    poller.next = new SwitchRunnable(poller, 10);
    new SwitchRunnable(poller, 10).run();
    assertEquals(1, scheduler.getQueue().size());
    // A cache dated at the epoch has expired. After the second run and an idle main looper, the
    // queue holds a second task.
    poller.configStore.cache = new Cache(new Date(0));
    new SwitchRunnable(poller, 10).run();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertEquals(2, scheduler.getQueue().size());
    // shutdownNow removes the queued tasks so no pool thread outlives the test.
    scheduler.shutdownNow();
  }

  @Test
  public void splitCompatCleanupAndWorkers() throws Exception {
    File dir = tmp.newFolder("splits");
    assertTrue(new File(dir, "a.apk").createNewFile());
    // Case 7 empties the given directory. Run on a directory that does not exist, it must not
    // throw.
    new SwitchRunnable(new splitcompat.StorageHolder(dir), 7).run();
    assertEquals(0, dir.listFiles().length);
    new SwitchRunnable(new splitcompat.StorageHolder(new File(dir, "missing")), 7).run();

    workers.Holder holder = new workers.Holder();
    // Case 12 starts the holder's worker, and case 11 stops a session worker that is already
    // running.
    new SwitchRunnable(holder, 12).run();
    assertTrue(holder.worker.running);
    sessions.Holder session = new sessions.Holder();
    session.worker.running = true;
    new SwitchRunnable(session, 11).run();
    assertFalse(session.worker.running);
  }

  @Test
  public void mediaViewGetsAFreshInitializedApi() {
    com.facebook.ads.MediaView view = new com.facebook.ads.MediaView(RuntimeEnvironment.getApplication());
    view.addView(new android.view.View(view.getContext()));
    view.mAdComponentViewApi = "old";
    // Case 1 replaces the stale string in mAdComponentViewApi with the same object as
    // mMediaViewApi, and the view still has a single child.
    new SwitchRunnable(view, 1).run();
    assertSame(view.mMediaViewApi, view.mAdComponentViewApi);
    assertEquals(1, view.getChildCount());
  }
}
