// Stand-in for kotlin-reflect's shrunk KFunctionImpl (not served here): a function reference by its container (i) and JVM signature (j).
package kotlin.reflect.jvm.internal;

public class KFunctionImpl {
    public final KDeclarationContainerImpl i;
    public final String j;

    public KFunctionImpl(KDeclarationContainerImpl container, String signature) {
        this.i = container;
        this.j = signature;
    }
}
