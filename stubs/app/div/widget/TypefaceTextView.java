// Stand-in for DivKit's text view (not served here): a plain TextView.
package app.div.widget;

import android.content.Context;
import android.widget.TextView;

public class TypefaceTextView extends TextView {
    public TypefaceTextView(Context context) {
        super(context);
    }
}
