// Stand-in for emoji2's MetadataRepo.Node (not served here): a trie of code points whose end nodes hold the emoji.
package runnables;

import android.util.SparseArray;

public class EmojiNode {
  public final SparseArray<EmojiNode> children;
  public EmojiEntry data;

  public EmojiNode(int capacity) {
    children = new SparseArray<>(capacity);
  }

  public void put(EmojiEntry entry, int start, int end) {
    EmojiNode node = children.get(entry.codepointAt(start));
    if (node == null) {
      node = new EmojiNode(1);
      children.put(entry.codepointAt(start), node);
    }
    if (end > start) {
      node.put(entry, start + 1, end);
    } else {
      node.data = entry;
    }
  }
}
