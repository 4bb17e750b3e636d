// Stand-in for Material's TextInputLayout with its obfuscated members (the served class lacks them): end layout d whose view i is the end icon.
package textfield;

import android.content.Context;
import android.view.View;

public class TextInputLayout extends android.widget.LinearLayout {
  public final EndLayout d;

  public TextInputLayout(Context context) {
    super(context);
    d = new EndLayout(new android.widget.ImageButton(context));
    addView(d.i);
  }

  public static final class EndLayout {
    public final View i;

    public EndLayout(View endIconView) {
      i = endIconView;
    }
  }
}
