package app.livewallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * WallpaperService.Engine is an inner class; this binds it to its service so the engine can be a
 * class of its own.
 */
public class ServiceEngine extends WallpaperService.Engine {
    public ServiceEngine(WallpaperService service) {
        service.super();
    }
}
