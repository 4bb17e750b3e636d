// Stand-in for obfuscated AndroidX core ColorUtils (not served under this name): d sets a colour's alpha through ColorUtils.
package g0;

public final class a_2 {
    public static int d(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
