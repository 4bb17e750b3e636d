// Stand-in for AndroidX FontResourcesParserCompat.FontFileResourceEntry (not served here): one font file resource with its style.
package res;

public class FontFileResource {
  public final int resourceId;
  public final String fileName;
  public final int weight;
  public final boolean italic;

  public FontFileResource(int resourceId, String fileName, int weight, boolean italic) {
    this.resourceId = resourceId;
    this.fileName = fileName;
    this.weight = weight;
    this.italic = italic;
  }
}
