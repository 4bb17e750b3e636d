// Stand-in for emoji2's EmojiTextViewHelper (not served here): the text view whose emoji it handles.
package text;

import android.widget.TextView;

public class TextViewHelper {
  public final TextView textView;

  public TextViewHelper(TextView textView) {
    this.textView = textView;
  }
}
