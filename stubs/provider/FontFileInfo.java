// Stand-in for AndroidX FontsContractCompat.FontInfo (not served here): a font file's content Uri and style.
package provider;

import android.net.Uri;

public class FontFileInfo {
  public final Uri uri;
  public final int weight;
  public final boolean italic;

  public FontFileInfo(Uri uri, int weight, boolean italic) {
    this.uri = uri;
    this.weight = weight;
    this.italic = italic;
  }
}
