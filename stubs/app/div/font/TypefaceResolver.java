// Stand-in for DivKit's typeface resolver (not served here): the system typeface of a family and weight.
package app.div.font;

import android.graphics.Typeface;
import app.div.parsing.FontWeight;

public class TypefaceResolver {
    public Typeface resolve(String fontFamily, FontWeight weight) {
        int style = weight == FontWeight.BOLD || weight == FontWeight.MEDIUM ? Typeface.BOLD : Typeface.NORMAL;
        return Typeface.create(fontFamily, style);
    }
}
