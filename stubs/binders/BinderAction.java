// Stand-in for a DivKit preview callback (not served here): a decoded preview becomes the unfiltered bitmap until the image loads.
package binders;

import android.graphics.Bitmap;
import app.div.parsing.ImageDiv;
import app.media.MediaHelper;
import core.BindingContext;
import expression.ExpressionResolver;
import views.ImageDivView;

public class BinderAction {
  public final ImageDivView view;
  public final MediaHelper binder;
  public final BindingContext context;
  public final ImageDiv div;
  public final ExpressionResolver resolver;
  public final int kind;

  public BinderAction(ImageDivView view, MediaHelper binder, BindingContext context, ImageDiv div,
      ExpressionResolver resolver, int kind) {
    this.view = view;
    this.binder = binder;
    this.context = context;
    this.div = div;
    this.resolver = resolver;
    this.kind = kind;
  }

  public void invoke(Bitmap bitmap) {
    if (!view.isImageLoaded()) {
      view.currentBitmapWithoutFilters = bitmap;
      MediaHelper.applyBitmapFilters(view, context, null);
    }
  }
}
