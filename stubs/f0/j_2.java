// Stand-in for obfuscated AndroidX ResourcesCompat (not served under this name): a hands on to ResourcesCompat.getDrawable.
package f0;

public final class j_2 {
    public static android.graphics.drawable.Drawable a(android.content.res.Resources res, int id, android.content.res.Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
