// Stand-in for kotlin-reflect's shrunk RuntimeTypeMapper (not served here): c maps a function to its JVM signature, whose a() is "name(descriptor)" (an inline class's constructors are named constructor-impl).
package kotlin.reflect.jvm.internal;

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;

public final class RuntimeTypeMapper {
    private RuntimeTypeMapper() {
    }

    public static Signature c(FunctionDescriptor function) {
        boolean inlineConstructor = function instanceof ConstructorDescriptor && InlineClassesUtilsKt.c(((ConstructorDescriptor) function).e());
        return new Signature((inlineConstructor ? "constructor-impl" : function.name.asString()) + function.jvmDescriptor);
    }

    public static final class Signature {
        private final String text;

        Signature(String text) {
            this.text = text;
        }

        public String a() {
            return text;
        }
    }
}
