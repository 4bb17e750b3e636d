// Stand-in for kotlin-reflect's shrunk JavaClassFinder (not served here): c gives the class names known in a package.
package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class JavaClassFinder {
    private final Map<FqName, Set<String>> classNames;

    public JavaClassFinder(Map<FqName, Set<String>> classNames) {
        this.classNames = classNames;
    }

    public Set<String> c(FqName packageFqName) {
        return classNames.getOrDefault(packageFqName, Collections.emptySet());
    }
}
