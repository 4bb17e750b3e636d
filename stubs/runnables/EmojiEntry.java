// Stand-in for emoji2's TypefaceEmojiRasterizer (not served here): one emoji of the repository's metadata, its id and code points.
package runnables;

import app.media.MediaHelper;
import metadata.EmojiMetadata;

public class EmojiEntry {
  public final int index;
  public final int length;
  private final EmojiMetadata metadata;

  public EmojiEntry(MediaHelper repo, int index) {
    this.metadata = (EmojiMetadata) repo.first;
    this.index = index;
    this.length = metadata.codepoints[index].length;
  }

  public int getCodepoint() {
    return metadata.ids[index];
  }

  public int codepointAt(int i) {
    return metadata.codepoints[index][i];
  }
}
