// Stand-in for a myTarget SDK ad banner (shrunk, not served): its position.
package com.my.target;

public class z7_2 {
    public final int position;

    public z7_2(int position) {
        this.position = position;
    }
}
