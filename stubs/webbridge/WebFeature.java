// Stand-in for androidx.webkit's WebViewFeatureInternal (not served here): a feature is supported when the provider lists it.
package webbridge;

import java.util.HashSet;
import java.util.Set;

public final class WebFeature {
  public static final Set<String> providerFeatures = new HashSet<>();
  public static final WebFeature messagePayload = new WebFeature("WEB_MESSAGE_ARRAY_BUFFER");
  public final String name;

  public WebFeature(String name) {
    this.name = name;
  }

  public boolean isSupported() {
    return providerFeatures.contains(name);
  }
}
