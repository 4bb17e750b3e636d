// Stand-in for DivKit's image filter helpers (not served here): runs each filter over the bitmap, maps blend modes to PorterDuff modes.
package binders;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import app.div.parsing.BlendMode;
import core.BindingContext;
import java.util.List;
import views.ImageDivView;

public final class ImageFilters {
  public interface Filter {
    Bitmap apply(Bitmap bitmap);
  }

  public static void apply(ImageDivView view, BindingContext context, Bitmap bitmap, List<?> filters,
      ImageViewAction action) {
    Bitmap result = bitmap;
    if (filters != null) {
      for (Object filter : filters) {
        result = ((Filter) filter).apply(result);
      }
    }
    action.invoke(result);
  }

  public static PorterDuff.Mode toPorterDuffMode(BlendMode mode) {
    return PorterDuff.Mode.valueOf(mode.name().replace("SOURCE", "SRC"));
  }
}
