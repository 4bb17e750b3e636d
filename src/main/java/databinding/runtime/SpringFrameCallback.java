/*
 * Choreographer frame callback with two modes chosen by kind: kind 0 runs a binding's rebind
 * runnable, and any other kind drives one frame of the spring animation loop. In loop mode the
 * target is a FrameProvider whose delegate's target is the FrameLoop. Each frame stamps the loop's
 * time and steps each registered spring whose start delay has passed. It then nulls the slots of
 * finished springs and notifies their end listeners. Finally it compacts the callback list and
 * asks the loop's provider to post another frame while any callbacks remain.
 */
package databinding.runtime;

import android.os.SystemClock;
import android.view.Choreographer;

import app.webview.MultiTypeDelegate;

import collection.SimpleMap;

import java.util.ArrayList;

import motion.AnimationFrameCallback;
import motion.FrameLoop;
import motion.FrameProvider;
import motion.MassState;
import motion.SpringForceModel;
import motion.SpringMotion;

import notifications.TransitionNotification;

import transitions.SeekEndListener;
import transitions.TransitionGroup;
import transitions.TransitionNode;
import transitions.TransitionNotifications;
import transitions.TransitionSeekController;

public final class SpringFrameCallback implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    public SpringFrameCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch(this.kind) {
            case 0:
                ((ViewBinder)this.target).rebindRunnable.run();
                break;
            default:
                // The delegate's target is the FrameLoop whose callbacks are stepped below; it is
                // read again from the delegate after the pass.
                MultiTypeDelegate delegate = (MultiTypeDelegate)((FrameProvider)this.target).delegate;
                ((FrameLoop) delegate.target).currentFrameTime = SystemClock.uptimeMillis();

                FrameLoop loop = (FrameLoop) delegate.target;
                long now = loop.currentFrameTime;
                // This second clock read is used only to decide whether delayed starts are due.
                long uptimeMillis = SystemClock.uptimeMillis();
                // size() is read on each pass. Finished springs leave a null slot instead of being
                // removed, so the indices stay stable during the pass.
                for (int i = 0; i < loop.callbacks.size(); i++) {
                    AnimationFrameCallback frameCallback = (AnimationFrameCallback) loop.callbacks.get(i);
                    // Null slots belong to callbacks that were already finished and are skipped.
                    if (frameCallback != null) {
                        SimpleMap startTimes = loop.delayedStartTimes;
                        Long startTime = (Long) startTimes.getOrDefault(frameCallback, null);
                        // Example: a start time of 1000 is skipped while the uptime is 1000 or
                        // less, and runs at 1001. Once it runs, its entry is dropped, so later
                        // frames step it without this check.
                        if (startTime != null) {
                            // Still delayed: skip it in this frame.
                            if (startTime >= uptimeMillis) {
                                continue;
                            }
                            startTimes.remove(frameCallback);
                        }
                        // Every non-null registered callback is treated as a SpringMotion here.
                        SpringMotion spring = (SpringMotion) frameCallback;
                        long lastFrameTime = spring.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame: there is no previous time to
                        // take a delta from, so the spring only records the time and applies its
                        // current value without stepping.
                        if (lastFrameTime == 0L) {
                            spring.lastFrameTime = now;
                            spring.applyValue(spring.value);
                        } else {
                            // Animate the spring.
                            boolean finished;
                            // Example: lastFrameTime 1000 and now 1016 give a deltaT of 16 ms.
                            long deltaT = now - lastFrameTime;
                            spring.lastFrameTime = now;

                            // An end request jumps straight to the final position, taking any
                            // pending one first, sets the velocity to zero and finishes in this
                            // frame.
                            if (spring.endRequested) {
                                // See if the spring has been updated to a new final position.
                                float finalPos = spring.pendingFinalPosition;
                                // Float.MAX_VALUE is used as the marker for "no pending final
                                // position", and it is restored once the pending value is
                                // consumed.
                                if (finalPos != Float.MAX_VALUE) {
                                    spring.force.finalPosition = finalPos;
                                    spring.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                spring.value = (float) spring.force.finalPosition;
                                spring.velocity = 0.0F;
                                spring.endRequested = false;
                                finished = true;
                            } else {
                                // See if the spring has been updated to a new final position.
                                if (spring.pendingFinalPosition != Float.MAX_VALUE) {
                                    SpringForceModel m = spring.force;
                                    double lastPosition = m.finalPosition;
                                    double lastValue = spring.value;
                                    double lastVelocity = spring.velocity;
                                    // The frame is stepped in two halves, first towards the old
                                    // final position and then towards the new one. With a deltaT
                                    // of 17, integer division gives 8 for each half, so the two
                                    // steps cover 16 ms.
                                    long timeElapsed = deltaT / 2L;
                                    // Advance half the frame, then the rest towards the new final position.
                                    MassState oldPair =
                                            m.advance(lastValue, lastVelocity, timeElapsed);
                                    SpringForceModel m2 = spring.force;
                                    m2.finalPosition = spring.pendingFinalPosition;
                                    spring.pendingFinalPosition = Float.MAX_VALUE;
                                    MassState newPair = m2.advance(oldPair.value, oldPair.velocity, timeElapsed);

                                    spring.value = newPair.value;
                                    spring.velocity = newPair.velocity;
                                } else {
                                    MassState oldPair =
                                            spring.force.advance(spring.value, spring.velocity,
                                                    deltaT);
                                    spring.value = oldPair.value;
                                    spring.velocity = oldPair.velocity;
                                }

                                // The value is clamped to [minValue, maxValue] before the rest
                                // test, so an out-of-range step is judged at the bound.
                                spring.value =
                                        Math.max(spring.value, spring.minValue);
                                spring.value =
                                        Math.min(spring.value, spring.maxValue);
                                float position = spring.value;
                                float velocity = spring.velocity;
                                SpringForceModel m = spring.force;

                                // At rest when both velocity and distance to the final position are below their thresholds.
                                if (Math.abs(velocity) < m.velocityThreshold
                                        && Math.abs(position - (float) m.finalPosition) < m.valueThreshold) {
                                    // At rest the value snaps to the exact final position with
                                    // zero velocity, so the last applied value is not left just
                                    // short of it.
                                    spring.value = (float) spring.force.finalPosition;
                                    spring.velocity = 0.0F;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }

                            // Clamping again also covers the end-request path, whose final
                            // position did not pass through the earlier clamp.
                            spring.value = Math.min(spring.value, spring.maxValue);
                            spring.value = Math.max(spring.value, spring.minValue);
                            // The value is applied on every stepped frame, including the finishing
                            // one, before any end listener reads it.
                            spring.applyValue(spring.value);
                            // Check end conditions.
                            if (finished) {
                                spring.running = false;
                                // Removal goes through the current thread's FrameLoop, which is
                                // created if this thread has none yet.
                                ThreadLocal instances = FrameLoop.instances;
                                if (instances.get() == null) {
                                    instances.set(new FrameLoop());
                                }
                                FrameLoop handler = (FrameLoop) instances.get();
                                handler.delayedStartTimes.remove(spring);
                                ArrayList handlerCallbacks = handler.callbacks;
                                int indexOf = handlerCallbacks.indexOf(spring);
                                if (indexOf >= 0) {
                                    // The slot is nulled rather than removed because the outer
                                    // pass may still be iterating over this list. listDirty asks
                                    // for compaction after the pass.
                                    handlerCallbacks.set(indexOf, null);
                                    handler.listDirty = true;
                                }
                                // Resetting lastFrameTime to 0 and clearing startValueSet make the
                                // next start take the first-frame path again.
                                spring.lastFrameTime = 0L;
                                spring.startValueSet = false;
                                // Null listener entries are skipped here and cleared in the
                                // backward sweep below.
                                for (int i1 = 0; i1 < spring.endListeners.size(); i1++) {
                                    if (spring.endListeners.get(i1) != null) {
                                        SeekEndListener endListener = (SeekEndListener) spring.endListeners.get(i1);
                                        float value = spring.value;
                                        TransitionSeekController controller = endListener.controller;
                                        TransitionNotification notification =
                                                TransitionNotifications.NOTIFICATION;
                                        TransitionNode transition = controller.transition;
                                        // A final value below 1 makes the transition seek using
                                        // the controller's stored play time and then its total
                                        // duration. The play time is then set to that total, any
                                        // pending action runs, the animators are cleared and the
                                        // first child's former linked node is notified. A value of
                                        // 1 or more notifies the transition itself.
                                        if (value < 1.0F) {
                                            long totalDuration = transition.totalDuration;
                                            TransitionNode firstChild = ((TransitionGroup) transition).getChild(0);
                                            TransitionNode linkedNode = firstChild.linkedNode;
                                            // The link is cleared before seeking and the saved
                                            // node is notified only after the seek and cleanup.
                                            firstChild.linkedNode = null;
                                            transition.seek(-1L, controller.playTime);
                                            transition.seek(totalDuration, -1L);
                                            controller.playTime = totalDuration;
                                            Runnable runnable = controller.pendingAction;
                                            if (runnable != null) {
                                                runnable.run();
                                            }
                                            transition.animators.clear();

                                            if (linkedNode != null) {
                                                linkedNode.notifyListeners(linkedNode, notification, true);
                                            }
                                        } else {
                                            transition.notifyListeners(transition, notification, false);
                                        }
                                    }
                                }

                                // The sweep runs backwards so that each removal does not shift
                                // entries still waiting to be checked.
                                for (int i2 = spring.endListeners.size() - 1; i2 >= 0; i2--) {
                                    if (spring.endListeners.get(i2) == null) {
                                        spring.endListeners.remove(i2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Compaction also runs backwards for the same reason. listDirty is cleared
                // afterwards, so the next frame skips the sweep unless another slot is nulled.
                if (loop.listDirty) {
                    for (int i = loop.callbacks.size() - 1; i >= 0; i--) {
                        if (loop.callbacks.get(i) == null) {
                            loop.callbacks.remove(i);
                        }
                    }
                    loop.listDirty = false;
                }


                // Another frame is requested only while callbacks remain, so an emptied loop stops
                // posting. The provider is created from the loop's dispatcher the first time it is
                // needed.
                if (((FrameLoop) delegate.target).callbacks.size() > 0) {
                    FrameLoop nextLoop = (FrameLoop) delegate.target;
                    if (nextLoop.provider == null) {
                        nextLoop.provider = new FrameProvider(nextLoop.dispatcher);
                    }
                    nextLoop.provider.postFrameCallback();
                }
        }
    }
}
