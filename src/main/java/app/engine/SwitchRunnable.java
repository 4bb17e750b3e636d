/*
 * Runs one of many unrelated jobs, chosen by the opcode given at construction, against a target
 * that each case casts to the type it expects; an opcode paired with the wrong target throws
 * ClassCastException. The jobs include draining the resource reference queue, rebuilding a media
 * view, settling a bottom sheet, scanning asset packs, showing an in-app message window, polling
 * remote config, closing a sink and playing a random sound. Opcode 2 has no case, so it runs the
 * default sound case, as any unlisted value does.
 */
package app.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.customview.widget.ViewDragHelper;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import sheet.BottomSheetBehavior;
import com.google.android.material.internal.l_2;
import textfield.TextInputLayout;
import com.google.android.play.core.assetpacks.q1_2;
import com.google.android.play.core.assetpacks.r_2;
import com.google.android.play.core.assetpacks.s1_2;
import com.google.android.play.core.assetpacks.v_2;

import anim.FadeOutListener;
import animation2.AnimatedSprite;
import animation2.RotatingBitmapAnimation;
import app.audio.ThreadPreparedListener;
import app.core2.ComponentHub;
import completions.CompletionContinuation;
import continuations.Continuation;
import display.DismissTouchListener;
import display.DisplayConfig;
import display.DragTouchListener;
import display.FiamAnimator;
import display.FiamManager;
import executors.ExecutorProvider;
import fiam.ShowRunnable;
import installations.Fetcher;
import common.TaggedHolder;
import logging.AppLog;
import modal.ModalFiam;
import playlog.PackLocations;
import remoteconfig.Cache;
import remoteconfig.Poller;
import sheet.StateRunnable;
import splitcompat.StorageHolder;
import transport.RealSink;
import transport.Timeout;
import views.FiamDisplay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SwitchRunnable implements Runnable {

  public final int opcode;
  public final Object target;

  public SwitchRunnable(Object target, int op) {
    this.opcode = op;
    this.target = target;
  }

  public final void run() {
    switch (opcode) {

      case 0:
        ActiveResources resources = (ActiveResources) target;
        // This job keeps its thread until it is interrupted, as when its executor shuts down; then
        // it sets the flag again and ends.
        for (;;) {
          try {
            // remove() blocks until the collector enqueues a reference, so this loop waits between
            // cleanups on the thread that the cleanup executor owns.
            resources.cleanupReference((ResourceWeakReference) resources.referenceQueue.remove());
          } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            return;
          }
        }

      case 1:
        // Rebuilds the view's media API: the children and the old component API are dropped, a new
        // API is made through a loader for the view's context, and that API is attached before
        // initialize receives the stored constructor parameters.
        final MediaView view = (MediaView) target;
        view.removeAllViews();
        view.mAdComponentViewApi = null;
        view.mMediaViewApi = DynamicLoaderFactory
            .makeLoader(view.mConstructorParams.getContext()).createMediaViewApi();
        view.attachAdComponentViewApi(view.mMediaViewApi);
        view.mMediaViewApi.initialize(view.mConstructorParams, view);
        break;

      case 3:
        // Any Exception from the wrapped job is logged under the Executor tag instead of escaping
        // to the thread; Errors still propagate.
        try {
          ((Runnable) target).run();
        } catch (Exception e) {
          com.bumptech.glide.c_2.S("Executor", "Background execution failure.", e);
        }
        break;

      case 4:
        final StateRunnable stateRunnable = (StateRunnable) target;
        // Cleared first so another settle can be posted while this one runs. If M is still settling,
        // settle repeats. Otherwise, while L still equals STATE_SETTLING, the state goes to C.
        stateRunnable.pending = false;
        final ViewDragHelper vdh = ((BottomSheetBehavior<? extends View>) stateRunnable.sheet).M;
        if (vdh != null && vdh.continueSettling(true)) {
          stateRunnable.settle(stateRunnable.state);
        } else if (((BottomSheetBehavior) stateRunnable.sheet).L
            == BottomSheetBehavior.STATE_SETTLING) {
          ((BottomSheetBehavior) stateRunnable.sheet).C(stateRunnable.state);
        }
        break;

      case 5:
        // Clicks the end icon in code, then jumps its drawables to their current state so the
        // state change shows without a transition.
        final View endIconView = ((TextInputLayout) target).d.i;
        endIconView.performClick();
        endIconView.jumpDrawablesToCurrentState();
        break;

      case 6:

        q1_2 packTask = (q1_2) target;
        s1_2 packStates = (s1_2) packTask.c.a();
        r_2 packLocation = packTask.a;
        // getClass() is called only for its effect: it throws NullPointerException if packLocation
        // is null.
        packLocation.getClass();
        Map<String, Long> infoMap = new HashMap<String, Long>();
        PackLocations packLoc = r_2.c;
        HashMap assetsDirMap = new HashMap<String, v_2>();
        // The try covers the whole loop, so an IOException from getCanonicalPath ends the scan,
        // while packs already found stay in the map.
        try {
          for (File packDir : (ArrayList<File>) packLocation.e()) {
            String packLocPath = packLocation.k(packDir.getName());
            v_2 assets = null;
            // A pack is kept only if its resolved location has an assets directory; when that
            // directory is missing, a warning is logged and the pack is skipped.
            if (packLocPath != null) {
              File assetsDir = new File(packLocPath, "assets");
              if (assetsDir.isDirectory()) {
                String canonPath = assetsDir.getCanonicalPath();
                assets = new v_2(packLocPath, canonPath);
              } else {
                packLoc.warn("Failed to find assets directory: %s", assetsDir);
              }
            }
            if (assets != null) {
              assetsDirMap.put(packDir.getName(), assets);
            }
          }
        } catch (IOException ioe) {
          packLoc.warn("Could not process directory while scanning installed packs: %s", ioe);
        }

        for (String key : (Set<String>) assetsDirMap.keySet()) {
          // The lookup runs twice: the first number names a subdirectory, and the number read from
          // that subdirectory is stored. If the first lookup gives 3 for pack p, the stored value
          // comes from d()/p/3. The cast to int drops the high bits of large values.
          long version = r_2.b(new File(packLocation.d(), key));
          File dir = new File(packLocation.d(), key);
          dir = new File(dir, String.valueOf((int) version));
          version = r_2.b(dir);
          infoMap.put(key, version);
        }
        Task task = packStates.c(infoMap);
        ExecutorProvider executorProvider = packTask.d;
        task.addOnSuccessListener((Executor) executorProvider.get(), new TaggedHolder(packLocation, 4))
            .addOnFailureListener(
                (Executor) executorProvider.get(),
                new com.facebook.internal.a_2(9));
        break;

      case 7:
        // Errors from storage cleanup are logged under SplitCompat and not rethrown.
        try {
          ((StorageHolder) target).storage.cleanup();
        } catch (Exception e) {
          Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
        }
        break;

      // The ThreadLocal is set on whichever thread runs this job, so only code on that thread sees
      // the flag.
      case 8:
        ((ThreadLocal) ((ComponentHub) target).quaternary).set(Boolean.TRUE);
        break;

      case 9:
        final ShowRunnable showRunnable = (ShowRunnable) target;
        final FiamManager fiamManager = showRunnable.presenter.manager;
        final FiamDisplay fiamDisplay = showRunnable.display;
        final Activity activity = showRunnable.activity;
        final WindowManager.LayoutParams layoutParams;
        // A new message is refused while a previous display's root view is still shown, or when
        // the activity is finishing or destroyed.
        if (fiamManager.activeDisplay != null && fiamManager.activeDisplay.getRootView().isShown()) {
          l_2.J("Fiam already active. Cannot show new Fiam.");
        } else if (activity.isFinishing() || activity.isDestroyed()) {
          l_2.J("Activity is finishing or does not have valid window token. Cannot show FIAM.");
        } else {
          DisplayConfig displayConfig = fiamDisplay.config();
          // The window is an application panel with the configured size and a translucent format,
          // and displayConfig.type is passed in the flags position.
          layoutParams = new WindowManager.LayoutParams(
              displayConfig.width,
              displayConfig.height,
              WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
              displayConfig.type,
              PixelFormat.TRANSLUCENT);
          final Rect insetRect = FiamManager.getInsetRect(activity);
          // Only a gravity that contains every TOP bit is moved down by the top inset: TOP (0x30)
          // matches, while BOTTOM (0x50) & 0x30 gives 0x10 and does not.
          if ((displayConfig.gravity & Gravity.TOP) == Gravity.TOP) {
            layoutParams.y = insetRect.top;
          }

          layoutParams.dimAmount = 0.3f;
          layoutParams.gravity = displayConfig.gravity;
          layoutParams.windowAnimations = 0;
          final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
          windowManager.addView(fiamDisplay.getRootView(), layoutParams);
          Rect rect2 = FiamManager.getInsetRect(activity);
          l_2.I("Inset (top, bottom)", rect2.top, rect2.bottom);
          l_2.I("Inset (left, right)", rect2.left, rect2.right);
          // Only modal displays get a touch listener. A full-width one gets plain dismiss
          // handling; a narrower one gets a drag listener, which also receives the layout params
          // and the window manager so it can move the window.
          if (fiamDisplay instanceof ModalFiam) {
            final com.facebook.internal.s_2 dismissHandler =
                new com.facebook.internal.s_2(25, fiamManager, fiamDisplay);
            final DismissTouchListener dismissTouchListener;
            if (displayConfig.width == WindowManager.LayoutParams.MATCH_PARENT) {
              dismissTouchListener =
                  new DismissTouchListener(fiamDisplay.touchTarget(), dismissHandler);
            } else {
              dismissTouchListener = new DragTouchListener(fiamDisplay.touchTarget(),
                  dismissHandler, layoutParams, windowManager, fiamDisplay);
            }
            fiamDisplay.touchTarget().setOnTouchListener(dismissTouchListener);
          }
          // Recording the display here is what makes the next show refuse while this one is still
          // shown.
          fiamManager.activeDisplay = fiamDisplay;
        }
        // This check comes after the if/else, so the entry animation is set up whichever branch
        // ran.
        if (showRunnable.display.config().animateIn) {
          FiamAnimator fiamAnimator = showRunnable.presenter.animator;
          Application application = showRunnable.presenter.application;
          ViewGroup rootView = showRunnable.display.getRootView();
          fiamAnimator.getClass();
          rootView.setAlpha(0.0f);
          rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // The view starts transparent and moves up by its measured height, so a 200-pixel view
          // goes to y = -200 over 1 ms, with a FadeOutListener attached.
          Point point = new Point(0, rootView.getMeasuredHeight() * -1);
          rootView.animate().translationX(point.x).translationY(point.y)
              .setDuration(1).setListener(new FadeOutListener(rootView, application));
        }
        break;

      case 10:
        final Poller poller = (Poller) target;
        // A fetch starts only when shouldFetch allows it and the cached expiry has passed; while
        // the cache is still valid, the job only schedules the next poll.
        if (poller.shouldFetch()) {
          Cache cache = poller.configStore.load();
          Date dateStamp = new Date(poller.clock.currentTimeMillis());
          if (dateStamp.before(cache.expiry)) {
            poller.scheduleNext();
          } else {
            final Fetcher fetcher = (Fetcher) poller.fetcher;
            final Task taskA = fetcher.fetchA();
            final Task taskB = fetcher.fetchB();
            // whenAllComplete finishes once both fetches end, whether they succeed or fail, so the
            // continuation sees both results. A second whenAllComplete runs the completion step on
            // the poller's executor after the continuation's task ends.
            final Task taskC =
                Tasks.whenAllComplete(taskA, taskB);
            final Task cont0 = taskC.continueWithTask(poller.executor, new Continuation(10,
                poller, taskA, taskB));
            Tasks.whenAllComplete(cont0).continueWith(poller.executor,
                new CompletionContinuation(24, poller, cont0));
          }
        }
        break;

      // Opcodes 11 to 15 each forward to a single stop, resume or cancel call on the holder's
      // worker or task.
      case 11:
        ((sessions.Holder) target).worker.stop();
        break;

      case 12:
        ((workers.Holder) target).worker.resume();
        break;

      case 13:
        ((timers.Holder) target).task.cancel();
        break;

      case 14:
        ((loops.Holder) target).worker.resume();
        break;

      case 15:
        ((jobs.Holder) target).worker.resume();
        break;

      case 16:

        // Flushes any buffered bytes to the sink, then closes the sink and then the source. Each
        // step has its own try, so a failed write or close still lets the later closes run, and
        // every IOException goes to the timeout's timeoutExit.
        RealSink realSink = (RealSink) target;
        try {
          if (realSink.sink != null && realSink.buffer.size > 0L) {
            realSink.sink.write(realSink.buffer, realSink.buffer.size);
          }
        } catch (IOException ioe) {
          ((Timeout) realSink.timeout).timeoutExit(ioe);
        }
        // getClass() only forces a NullPointerException if the buffer is null.
        realSink.buffer.getClass();
        try {
          if (realSink.sink != null) {
            realSink.sink.close();
          }
        } catch (IOException ioe) {
          ((Timeout) realSink.timeout).timeoutExit(ioe);
        }
        try {
          if (realSink.source != null) {
            realSink.source.close();
          }
        } catch (IOException ioe) {
          ((Timeout) realSink.timeout).timeoutExit(ioe);
        }
        break;

      // Submits the timeout's task to its executor, then, while holding lock, sets pending to
      // Integer.MAX_VALUE before calling flush.
      case 17:
        ((Timeout) target).getClass();
        ((Timeout) target).executor.execute(((Timeout) target).task);
        synchronized (((Timeout) target).lock) {
          ((Timeout) target).pending = Integer.MAX_VALUE;
          ((Timeout) target).flush();
        }
        ((Timeout) target).getClass();
        break;

      case 18:
        final ThreadPreparedListener player = (ThreadPreparedListener) target;
        // Nothing happens without a current player. When a next player is set, it is chained
        // through setNextMediaPlayer and the completion listener is installed.
        if (player.owner.player == null) {
          return;
        }
        if (player.owner.nextPlayer != null) {
          try {
            player.owner.player.setNextMediaPlayer(player.owner.nextPlayer);
            player.owner.player.setOnCompletionListener(player.owner.completionListener);

          } catch (Exception e) {
            // The message is read and then discarded, so any failure here is swallowed.
            e.getLocalizedMessage();
          }
        }
        break;

      case 19:
        AnimatedSprite sprite = (AnimatedSprite) target;
        if (sprite.soundNames != null && !sprite.soundNames.trim().isEmpty()) {
          // soundNames is a comma list whose parts are not trimmed: "a, b" yields "a" and " b",
          // and split drops trailing empty parts, so "a,," yields one option. One option is picked
          // at random, with an index from 0 to length minus 1.
          String[] soundOptions = sprite.soundNames.split(",");
          int soundIndex = new Random().nextInt(soundOptions.length);
          AppLog.logger.log("[lwl] [mobj] sound index = %s", new Object[]{soundIndex});
          sprite.soundPlayer.playSound(soundOptions[soundIndex], sprite.assetSuffix,
              sprite.soundVolume, 0, true);
        }
        break;

      default: {
        RotatingBitmapAnimation rotating = (RotatingBitmapAnimation) target;
        // Uses the same random pick as opcode 19, but passes the image directory where that case
        // passes assetSuffix.
        if (rotating.soundFilename != null && !rotating.soundFilename.trim().isEmpty()) {
          String[] soundOptions = rotating.soundFilename.split(",");
          int soundIndex = new Random().nextInt(soundOptions.length);
          AppLog.logger.log("[lwl] [spobj] sound index = %s", new Object[]{soundIndex});
          rotating.soundPlayer.playSound(soundOptions[soundIndex], rotating.imageDirectory,
              rotating.soundVolume, 0, true);
        }
      }

    }
  }
}
