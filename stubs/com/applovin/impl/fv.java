// Stand-in for an R8-outlined string helper of the AppLovin SDK (not served here): h joins three strings.
package com.applovin.impl;

public final class fv {
    public static String h(String a, Object b, String c) {
        return a + b + c;
    }
}
