// Stand-in for a myTarget SDK file-cache comparator (shrunk, not served): oldest file first.
package com.my.target;

import java.io.File;

public final class m1_2 {
    public static int a(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
