// Stand-in for a myTarget SDK comparator holder (shrunk, not served): sections and banners by position.
package com.my.target;

public final class ba_2 {
    public static int a(s7_2 a, s7_2 b) {
        return Integer.compare(a.position, b.position);
    }

    public static int a(z7_2 a, z7_2 b) {
        return Integer.compare(a.position, b.position);
    }
}
