// Stand-in for DivKit's DivPlaceholderLoader (not served here): shows the colour placeholder and decodes a base64 preview.
package core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import binders.BinderAction;
import binders.ImageViewAction;
import errors.ErrorCollector;
import views.ImageDivView;

/**
 * Ignores synchronous and onPlaceholder and always decodes here, whereas DivKit can decode the
 * preview on a background thread.
 */
public class PlaceholderLoader {
  public void applyPlaceholder(ImageDivView view, ErrorCollector errors, String preview, int color,
      boolean synchronous, ImageViewAction onPlaceholder, BinderAction onPreview) {
    if (!view.isImageLoaded()) {
      view.setImageDrawable(new ColorDrawable(color));
    }
    if (preview != null) {
      try {
        byte[] bytes = android.util.Base64.decode(preview, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
          onPreview.invoke(bitmap);
        }
      } catch (IllegalArgumentException e) {
        errors.getErrors().add(e);
      }
    }
  }
}
