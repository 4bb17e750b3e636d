// Stand-in for kotlin-reflect's shrunk InlineClassesUtilsKt (not served here): c tells whether a class is an inline class.
package kotlin.reflect.jvm.internal.impl.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;

public final class InlineClassesUtilsKt {
    private InlineClassesUtilsKt() {
    }

    public static boolean c(ClassifierDescriptorWithTypeParameters classifier) {
        return classifier.inline;
    }
}
