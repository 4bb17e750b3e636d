// Stand-in for Play Core's DI lazy helper (not served here): wraps a provider in a lazy that asks it once.
package app.binding;

import app.inject.Provider;
import com.google.android.play.core.assetpacks.h0_2;

public final class Lazies {
    private Lazies() {
    }

    public static h0_2 lazy(Provider provider) {
        return new h0_2(provider);
    }
}
