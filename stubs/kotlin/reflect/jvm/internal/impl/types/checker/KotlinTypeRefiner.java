// Stand-in for kotlin-reflect's shrunk KotlinTypeRefiner (not served here): the default refiner, f gives a type back unchanged.
package kotlin.reflect.jvm.internal.impl.types.checker;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public class KotlinTypeRefiner {
    public KotlinTypeMarker f(KotlinTypeMarker type) {
        return type;
    }
}
