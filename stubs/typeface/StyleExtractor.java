// Stand-in for AndroidX TypefaceCompatBaseImpl.StyleExtractor (not served here): the weight and italic flag of a font candidate.
package typeface;

public interface StyleExtractor {
  int getWeight(Object candidate);

  boolean isItalic(Object candidate);
}
