// Stand-in for kotlin-reflect's Annotations (not served here): the annotations of a declaration.
package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

import java.util.Iterator;
import java.util.List;

public class Annotations implements Iterable<Object> {
    private final List<Object> annotations;

    public Annotations(List<Object> annotations) {
        this.annotations = annotations;
    }

    @Override
    public Iterator<Object> iterator() {
        return annotations.iterator();
    }
}
