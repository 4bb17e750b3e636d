// Stand-in for kotlin-reflect's shrunk ReflectKotlinClass (not served here): a class file by its Kotlin header (b).
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.components;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public class ReflectKotlinClass {
    public final KotlinClassHeader b;

    public ReflectKotlinClass(KotlinClassHeader header) {
        this.b = header;
    }
}
