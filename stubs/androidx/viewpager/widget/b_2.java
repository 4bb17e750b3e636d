// Stand-in for ViewPager's shrunk ItemInfo (not served here): holds the page position b.
package androidx.viewpager.widget;

public class b_2 {
    public int b;
}
