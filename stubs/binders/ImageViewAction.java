// Stand-in for a DivKit image callback (not served here): shows a bitmap in the image view.
package binders;

import android.graphics.Bitmap;
import views.ImageDivView;

public class ImageViewAction {
  public final ImageDivView view;
  public final int kind;

  public ImageViewAction(ImageDivView view, int kind) {
    this.view = view;
    this.kind = kind;
  }

  public void invoke(Bitmap bitmap) {
    view.setImageBitmap(bitmap);
  }
}
