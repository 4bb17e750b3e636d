// Stand-in for a myTarget SDK ad section (shrunk, not served): its position.
package com.my.target;

public class s7_2 {
    public final int position;

    public s7_2(int position) {
        this.position = position;
    }
}
