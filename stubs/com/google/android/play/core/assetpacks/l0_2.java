// Stand-in for a Play Core obfuscated asset-pack component (not served here): a named component.
package com.google.android.play.core.assetpacks;

public class l0_2 {
    public final String name;

    public l0_2(String name) {
        this.name = name;
    }
}
