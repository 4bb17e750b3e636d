// Stand-in for DivKit's DivImageView (not served here): an image view with its URL, unfiltered bitmap and running load.
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import imageloader.ImageLoader;

public class ImageDivView extends widgets.LoadableImageView {
  public Uri imageUrl;
  public Bitmap currentBitmapWithoutFilters;
  public ImageLoader.Reference loadReference;

  public ImageDivView(Context context) {
    super(context);
  }
}
