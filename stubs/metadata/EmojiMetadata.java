// Stand-in for emoji2's MetadataList (not served here): each emoji's id and code points.
package metadata;

public class EmojiMetadata {
  public final int[] ids;
  public final int[][] codepoints;

  public EmojiMetadata(int[] ids, int[][] codepoints) {
    this.ids = ids;
    this.codepoints = codepoints;
  }

  public int getEmojiCount() {
    return ids.length;
  }
}
