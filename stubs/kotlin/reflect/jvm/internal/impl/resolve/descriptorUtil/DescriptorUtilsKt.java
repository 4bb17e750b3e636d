// Stand-in for kotlin-reflect's shrunk DescriptorUtilsKt (not served here): f gives a class's ClassId.
package kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class DescriptorUtilsKt {
    private DescriptorUtilsKt() {
    }

    public static ClassId f(ClassifierDescriptorWithTypeParameters classifier) {
        return classifier.classId;
    }
}
