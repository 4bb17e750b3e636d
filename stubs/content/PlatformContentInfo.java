// Stand-in for AndroidX InputContentInfoCompat.InputContentInfoCompatApi25Impl (not served here): hands on to the platform InputContentInfo.
package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class PlatformContentInfo {
  public final InputContentInfo info;

  public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
    info = new InputContentInfo(contentUri, description, linkUri);
  }
}
