// Stand-in for Play Core's obfuscated DoubleCheck lazy (not served here): asks its provider once and keeps the value.
package com.google.android.play.core.assetpacks;

import app.inject.Provider;

public class h0_2 {
    private final Provider provider;
    private Object value;
    private boolean done;

    public h0_2(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object a() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}
