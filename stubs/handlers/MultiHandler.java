// Stand-in for an obfuscated merged class (not served here): a web message port (handler), kind 17 a JSON list, kind 19 the finish callback of an ad, kind 5 the style of a font file.
package handlers;

import com.adcolony.sdk.b1_2;
import com.adcolony.sdk.x1_2;
import java.lang.reflect.InvocationHandler;
import org.json.JSONArray;
import provider.FontFileInfo;
import typeface.StyleExtractor;

public class MultiHandler implements StyleExtractor {
  public final int kind;
  public final Object target;
  public final JSONArray array = new JSONArray();

  public MultiHandler(InvocationHandler port) {
    this(port, 0);
  }

  public MultiHandler(int kind) {
    this(null, kind);
  }

  public MultiHandler(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  public void append(b1_2 entry) {
    array.put(entry.a);
  }

  /** An ad finished: the loader launches when it was the last one. */
  public void fire() {
    x1_2 loader = (x1_2) target;
    if (--loader.W == 0) {
      loader.b();
    }
  }

  public int getWeight(Object font) {
    return ((FontFileInfo) font).weight;
  }

  public boolean isItalic(Object font) {
    return ((FontFileInfo) font).italic;
  }
}
