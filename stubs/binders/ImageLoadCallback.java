// Stand-in for DivKit's image download callback (not served here): a loaded bitmap is shown, filtered and faded in.
package binders;

import android.graphics.Bitmap;
import android.net.Uri;
import app.div.parsing.ImageDiv;
import app.media.MediaHelper;
import core.BindingContext;
import expression.ExpressionResolver;
import views.ImageDivView;

public class ImageLoadCallback {
  public final ImageDivView view;
  public final MediaHelper binder;
  public final BindingContext context;
  public final ImageDiv div;
  public final ExpressionResolver resolver;
  public final Uri uri;
  public final Object divView;

  public ImageLoadCallback(ImageDivView view, MediaHelper binder, BindingContext context, ImageDiv div,
      ExpressionResolver resolver, Uri uri, Object divView) {
    this.view = view;
    this.binder = binder;
    this.context = context;
    this.div = div;
    this.resolver = resolver;
    this.uri = uri;
    this.divView = divView;
  }

  /**
   * Success here takes a bare Bitmap, while DivKit's callback gets a CachedBitmap that also
   * records where the image was loaded from.
   */
  public void onSuccess(Bitmap bitmap) {
    view.currentBitmapWithoutFilters = bitmap;
    MediaHelper.applyBitmapFilters(view, context, null);
    view.imageLoaded = true;
    MediaHelper.applyAnimatedAlpha(binder, view, div, resolver, 0);
  }
}
