// Stand-in for kotlin-reflect's BuiltInsResourceLoader (kotlin-reflect not on the class path): loads a resource by path from its own class loader.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins;

import java.io.InputStream;

public final class BuiltInsResourceLoader {
    public InputStream loadResource(String path) {
        ClassLoader loader = getClass().getClassLoader();
        return loader != null ? loader.getResourceAsStream(path) : ClassLoader.getSystemResourceAsStream(path);
    }
}
