/*
 * Starts the mobile ad SDKs and holds back ad requests until the Google SDK counts as ready. The
 * constructor runs ensureInitialized once with no query, then starts the Yandex and AppLovin SDKs.
 * Each request is passed to ensureInitialized as a Runnable and queued. Once initialized is true,
 * a later call or the open-bidding completion listener hands the queue to flushPendingQueries,
 * which posts it to the main thread.
 */
package ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.ArrayList;
import java.util.Iterator;

import net.elrilin.live.wallpaper.christmas.R;

import logging.AppLog;
import app.div.parsing.AdsInitializationListener;

public final class AdManager {
    /**
     * On the normal path this is set at once; on the open-bidding path the completion listener
     * sets it. While it is false, queries only accumulate.
     */
    public boolean initialized = false;
    public final boolean openBidding;
    /**
     * Keeps a second open-bidding initialize from starting while the first is still pending.
     */
    public boolean initializing = false;
    /**
     * Queued requests, emptied only by flushPendingQueries.
     */
    public final ArrayList<Runnable> pendingQueries = new ArrayList<>();
    public final Context context;
    /**
     * Percent scale: it is divided by 100 before setAppVolume, which takes 0 to 1, so 100 gives
     * 1.0.
     */
    public final int appVolume;

    public AdManager(Context context) {
        AppLog.logger.log("[ads] AdmobInitizlization");
        this.context = context;
        openBidding = false;
        appVolume = 100;
        ensureInitialized(null /* nothing */);

        // Yandex
        MobileAds.initialize(context, new AdsInitializationListener(24));

        // AppLovin
        final AppLovinSdkSettings settings = new AppLovinSdkSettings(context);
        AppLovinSdk sdk = AppLovinSdk.getInstance(context.getString(R.string.applovin_sdk_key), settings, context);
        sdk.initializeSdk();
    }

    public final void flushPendingQueries() {
        AppLog.logger.log("[ads] [IAIR] queries count = %s", pendingQueries.size());
        if (pendingQueries.size() > 0) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            for (Runnable query : pendingQueries) {
                // Each post jumps to the head of the main queue, so queries run in reverse order:
                // A, B, C queued run as C, B, A.
                mainHandler.postAtFrontOfQueue(query);
            }
            AppLog.logger.log("[ads] executed %s queries", pendingQueries.size());
            // Clearing drops only the list's references, since the handler already holds every
            // posted runnable.
            pendingQueries.clear();
        }
    }

    /**
     * При первом же обращении к SDK надо инициализировать.
     */
    public final void ensureInitialized(Runnable pendingQuery) {

        AppLog.logger.log("[ads] [IAIR] ---------------------------");
        // A null query, as from the constructor, only triggers initialization.
        if (pendingQuery != null) {
            AppLog.logger.log("[ads] [IAIR] add query...");
            pendingQueries.add(pendingQuery);
        }
        if (!initialized) {
            AppLog.logger.log("[ads] [IAIR] SDK not initialized");
            if (openBidding) {
                if (!initializing) {
                    initializing = true;
                    AppLog.logger.log("[ads] init for open bidding");
                    com.google.android.gms.ads.MobileAds.initialize(context, new OpenBiddingInitListener(this));
                } else {
                    AppLog.logger.log("[ads] not initialized, is initializing...");
                }
            } else {
                AppLog.logger.log("[ads] init normal");
                // The flag is set before the SDK finishes, so a query added by this same call
                // stays queued until a later call flushes it.
                initialized = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = null;
                    if (context != null) {
                        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = manager.getRunningAppProcesses().iterator();

                        while(iterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                            if (processInfo.pid == Process.myPid()) {
                                processName = processInfo.processName;
                                break;
                            }
                        }
                    }
                    // From Android 9, WebViews in different processes of one app need separate
                    // data directories. A process whose name differs from the package name gets
                    // its own suffix, which must be set before any WebView exists there, so before
                    // the ad SDK starts.
                    if (!context.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
                com.google.android.gms.ads.MobileAds.initialize(context, new AdmobInitLogger());
            }
            com.google.android.gms.ads.MobileAds.setAppVolume(appVolume/100f);
            MobileAds.initialize(context.getApplicationContext(), new AdsInitializationListener(25));
        } else {
            AppLog.logger.log("[ads] [IAIR] SDK is initialized, executing pending queries");
            flushPendingQueries();
        }
    }
}
