// Stand-in for kotlin-reflect's shrunk ScopesHolderForClass (not served here): b makes a class's member scope for a type refiner.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.jvm.functions.Function1;

public class ScopesHolderForClass {
    public final Function1<Object, Object> b;

    public ScopesHolderForClass(Function1<Object, Object> scopeFactory) {
        this.b = scopeFactory;
    }
}
