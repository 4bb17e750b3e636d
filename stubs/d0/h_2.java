// Stand-in for obfuscated AndroidX ContextCompat (not served under this name): getColor hands on to ContextCompat.getColor.
package d0;

public final class h_2 {
    public static int getColor(android.content.Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
