/*
 * attach builds the holder and swaps it into the engine's private mSurfaceHolder by reflection, so
 * it has to run before the engine creates or draws. Each lockCanvas returns a new Canvas over the
 * same frame bitmap, and each post only increments a counter. That lets tests read pixels and
 * frame counts directly. The remaining callbacks do nothing.
 */
package app.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import com.android.internal.view.BaseSurfaceHolder;
import java.lang.reflect.Field;

/**
 * The host's part under Robolectric: a surface of a given size, backed by a bitmap, put into the
 * engine's own surface holder, so the engine's lockCanvas/unlockCanvasAndPost draw into it.
 */
public final class HostSurface extends BaseSurfaceHolder {
    public final Bitmap frame;
    /**
     * Counts the unlockCanvasAndPost calls. Tests compare it before and after an action to tell
     * whether frames keep arriving.
     */
    public int posted;

    private HostSurface(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Records the size in the holder, so the engine sees a surface of width by height.
        setSurfaceFrameSize(width, height);
    }

    public static HostSurface attach(WallpaperService.Engine engine, int width, int height) throws Exception {
        HostSurface surface = new HostSurface(width, height);
        // mSurfaceHolder is private to WallpaperService.Engine, so it must be made accessible
        // before it can be set.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, surface);
        return surface;
    }

    @Override
    public Canvas lockCanvas() {
        // A fresh canvas each time, but all of them draw on the same bitmap, so frame always holds
        // the latest drawing.
        return new Canvas(frame);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        posted++;
    }

    @Override
    public void onUpdateSurface() {
    }

    @Override
    public void onRelayoutContainer() {
    }

    @Override
    public boolean onAllowLockCanvas() {
        // Locking is always allowed, so lockCanvas is never refused.
        return true;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
