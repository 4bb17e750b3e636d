/*
 * Defers one of many actions behind a Runnable: the constructor captures a kind and three untyped
 * values, and run switches on kind, casts the values to the types that branch expects and carries
 * the action out. Most branches only forward the three values to a static helper. A few hold their
 * own logic, such as starting a font metadata load on a given thread pool, ending a view
 * transition, choosing between two callbacks, or bridging a Callable's Task or an intent handler
 * into a TaskCompletionSource. A value of the wrong type for the chosen kind fails with
 * ClassCastException when run is called, not when the object is built.
 */
package runnables

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import androidx.fragment.app.b2_2
import androidx.fragment.app.i2_2

import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.my.target.ca_2
import com.my.target.common.MyTargetConfig
import com.my.target.n7_2
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.o1_2
import com.my.target.p6_2
import com.my.target.r2_2
import com.my.target.r5_2
import com.my.target.y6_2
import com.my.target.z2_2
import com.my.tracker.campaign.CampaignService

// emoji2 config stand-in: a package named fonts would hide the framework fonts folder on the class path.
import emojifonts.FontConfigFactory
import intents.IntentHandler
import loading.LoadRequest
import omsdk.OmSessionData
import tasks.TaskForwardingContinuation

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several tasks selected by kind, using the three captured values.
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {
    /**
     * No field changes during run, so calling it again repeats the same branch with the same
     * values.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val metadataRepo = first as BackgroundDefaultLoader
                val initCallback = second as com.facebook.internal.b0_2
                // These casts sit outside the try below, so a wrong argument type escapes run
                // instead of reaching the callback.
                val threadPoolExecutor = third as ThreadPoolExecutor

                try {
                    // A missing provider is turned into an exception here so that it takes the
                    // same catch path as a failed load.
                    val provider = FontConfigFactory.create(metadataRepo.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    (provider.loader as FontMetadataLoader).apply {
                        // The executor is stored while holding the loader's lock and before load
                        // is started on it.
                        synchronized(lock) {
                            executor = threadPoolExecutor
                        }
                    }

                    provider.loader.load(LoaderCallback(initCallback, threadPoolExecutor))
                } catch (ex: Throwable) {
                    // Any Throwable from the factory, the loader cast or the load call is passed
                    // to the callback, and then the pool is shut down.
                    initCallback.I(ex)
                    threadPoolExecutor.shutdown()
                }
            }
            1 -> {
                val container = first as ViewGroup
                val view = second as View?
                val transitionInfo = third as androidx.fragment.app.d_2

                // The transition for view is ended on the container before the chained call on
                // transitionInfo runs.
                container.endViewTransition(view)
                transitionInfo.c.a.c(transitionInfo)
            }
            2 -> {
                val firstOut = (first as i2_2).c
                val lastIn = (second as i2_2).c
                val isBackStackPop = (third as androidx.fragment.app.n_2).o

                // The flag from the third value picks whose getter is called: the second value's
                // when the flag is set, the first value's otherwise. The returned value is
                // dropped.
                if (isBackStackPop) {
                    lastIn.getEnterTransitionCallback()
                } else {
                    firstOut.getEnterTransitionCallback()
                }
            }
            3 -> {
                val view = second as View?
                val rect = third as Rect

                // The first value is not used by this kind.
                b2_2.j(view, rect)
            }
            4 -> {
                // This path always fails.
                val roomSQLiteQuery = first as androidx.room.u_2
                roomSQLiteQuery.javaClass
                throw NullPointerException()
            }
            5 -> {
                // This kind, kinds 6, 7 and 13 to 28, and the final else only cast the three
                // values to nullable types and hand them in order to one static helper, so nulls
                // pass through without a check here.
                com.amazon.aps.ads.util.adview.g_2.a(first as com.amazon.aps.ads.util.adview.g_2?, second as String?, third as ValueCallback<*>?)
            }
            6 -> {
                DtbOmSdkSessionManager.c(first as DtbOmSdkSessionManager?, second as View?, third as OmSessionData?)
            }
            7 -> {
                com.applovin.impl.sdk.network.b_2.e(first as com.applovin.impl.sdk.network.b_2?, second as com.applovin.impl.sdk.network.d_2?, third as AppLovinPostbackListener?)
            }
            8 -> {
                val callable = first as Callable<*>
                val executor = second as Executor
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                // call runs on the current thread, and its Task is continued on executor by a
                // continuation holding taskCompletionSource. A null result fails the non-null cast
                // and, like any Exception from call, goes to setException; an Error is not caught.
                try {
                    (callable.call() as Task<Any?>).continueWith(executor, TaskForwardingContinuation(1, taskCompletionSource))
                } catch (ex: Exception) {
                    taskCompletionSource.setException(ex)
                }
            }

            11 -> {
                val intentHandler = first as IntentHandler
                val intent = second as Intent?
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                // finally completes the source with null whether or not handle throws, and an
                // exception from handle still leaves run afterwards.
                try {
                    intentHandler.handle(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            // The third value is passed on as it is; BiConsumer takes no nulls.
            12 -> {
                (first as BiConsumer<String, Any>).accept(second as String, third!!)
            }
            13 -> {
                com.monetization.ads.exo.drm.f_2.a_2.f(first as com.monetization.ads.exo.drm.f_2.a_2?, second as com.monetization.ads.exo.drm.f_2?, third as Exception?)
            }
            14 -> {
                com.monetization.ads.mediation.banner.d_2.b(first as com.monetization.ads.mediation.banner.d_2?, second as View?, third as com.monetization.ads.mediation.banner.d_2.a_2?)
            }
            15 -> {
                ca_2.c(first as ca_2?, second as String?, third as Context?)
            }
            16 -> {
                com.my.target.l_2.a(first as com.my.target.l_2?, second as r5_2?, third as Context?)
            }
            17 -> {
                com.my.target.l_2.b(first as com.my.target.l_2?, second as com.my.target.q_2?, third as com.my.target.m_2?)
            }
            18 -> {
                n7_2.a(first as n7_2?, second as y6_2?, third as Context?)
            }
            19 -> {
                o1_2.b(first as o1_2?, second as MyTargetConfig?, third as Context?)
            }
            20 -> {
                // Kinds 20 and 21 reach two overloads of one helper, told apart by the banner type
                // of the second value.
                p6_2.a(first as String?, second as NativeBanner?, third as Context?)
            }
            21 -> {
                p6_2.a(first as String?, second as NativePromoBanner?, third as Context?)
            }
            22 -> {
                r2_2.e(first as r2_2?, second as r5_2?, third as Context?)
            }
            23 -> {
                z2_2.e(first as z2_2?, second as r5_2?, third as Context?)
            }
            24 -> {
                CampaignService.a(first as CampaignService?, second as String?, third as Runnable?)
            }
            25 -> {
                com.vungle.ads.internal.downloader.l_2.a(first as com.vungle.ads.internal.downloader.l_2?, second as com.vungle.ads.internal.downloader.n_2?, third as com.vungle.ads.internal.downloader.i_2?)
            }
            26 -> {
                com.vungle.ads.internal.load.e_2.b(first as com.vungle.ads.internal.downloader.d_2?, second as com.vungle.ads.internal.load.j_2?, third as com.vungle.ads.internal.downloader.n_2?)
            }
            27 -> {
                com.vungle.ads.internal.load.k_2.a(first as com.vungle.ads.internal.load.l_2?, second as LoadRequest?, third as com.vungle.ads.internal.network.j_2?)
            }
            28 -> {
                // Unlike kind 27, the LoadRequest comes third here, after a Throwable.
                com.vungle.ads.internal.load.k_2.b(first as com.vungle.ads.internal.load.l_2?, second as Throwable?, third as LoadRequest?)
            }
            // Kinds 9 and 10 have no action of their own; they no longer fall into the Vungle branch.
            9, 10 -> throw IllegalArgumentException("DispatchRunnable kind $kind has no action")
            else -> {
                // Every kind that is not listed above ends up here.
                com.vungle.ads.internal.load.o_2.a(first as com.vungle.ads.internal.downloader.d_2?, second as com.vungle.ads.internal.downloader.n_2?, third as File?)
            }
        }
    }
}
