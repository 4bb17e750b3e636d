// Stand-in for DivKit's LoadableImageView (not served here): an ImageView that knows whether its image has loaded.
package widgets;

import android.content.Context;

public class LoadableImageView extends android.widget.ImageView {
  public boolean imageLoaded;

  public LoadableImageView(Context context) {
    super(context);
  }

  public boolean isImageLoaded() {
    return imageLoaded;
  }
}
