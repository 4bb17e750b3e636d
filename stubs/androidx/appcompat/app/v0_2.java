// Stand-in for an obfuscated merged class (not served here): kind 6 gives the style of a font resource entry, kind 20 counts down an ad loader's pending views.
package androidx.appcompat.app;

import com.adcolony.sdk.x1_2;
import res.FontFileResource;
import typeface.StyleExtractor;

public class v0_2 implements Runnable, StyleExtractor {
  public final Object target;
  public final int kind;

  public v0_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  public void run() {
    x1_2 loader = (x1_2) target;
    if (--loader.W == 0) {
      loader.b();
    }
  }

  public int getWeight(Object entry) {
    return ((FontFileResource) entry).weight;
  }

  public boolean isItalic(Object entry) {
    return ((FontFileResource) entry).italic;
  }
}
