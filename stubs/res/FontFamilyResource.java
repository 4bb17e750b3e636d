// Stand-in for AndroidX FontResourcesParserCompat.FontFamilyFilesResourceEntry (not served here): the font files of a family.
package res;

public class FontFamilyResource {
  public final FontFileResource[] entries;

  public FontFamilyResource(FontFileResource[] entries) {
    this.entries = entries;
  }
}
