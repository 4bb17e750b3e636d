// Stand-in for a Play Core obfuscated asset-pack service (not served here): holds its storage, its lazy dependency and its component.
package com.google.android.play.core.assetpacks;

import app.inject.LazyWrapper;

public class v0_2 {
    public final r_2 storage;
    public final LazyWrapper lazy;
    public final l0_2 component;

    public v0_2(r_2 storage, LazyWrapper lazy, l0_2 component) {
        this.storage = storage;
        this.lazy = lazy;
        this.component = component;
    }
}
