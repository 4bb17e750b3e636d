/*
 * Ties a banner AdView to an Android lifecycle by calling the banner's pause() when the owner
 * pauses and resume() when it resumes. Every other lifecycle event is ignored.
 */
package ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;

import logging.AppLog;

public final class BannerLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Null until a caller assigns it; while null, both callbacks only log.
     */
    public AdView bannerView;
    /**
     * Volatile, so a reference written on one thread is seen by readers on other threads.
     */
    public static volatile BannerLifecycleObserver instance;

    
    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
       AppLog.logger.log("[ads] [ban] onResume");
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        AppLog.logger.log("[ads] [ban] onPause");
        if (bannerView != null) {
            bannerView.pause();
        }
    }
}
