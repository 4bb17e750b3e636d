// Stand-in for AndroidX TypefaceCompat's statics (not served here): the loader implementation and the typeface cache with its key.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;
import app.webview.MultiTypeDelegate;

public final class TypefaceLoader {
  public static final MultiTypeDelegate impl = new MultiTypeDelegate(7);
  public static final LruCache<String, Typeface> cache = new LruCache<>(16);

  public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
    return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
  }
}
