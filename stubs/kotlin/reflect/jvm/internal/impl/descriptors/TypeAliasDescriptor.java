// Stand-in for kotlin-reflect's TypeAliasDescriptor (kotlin-reflect not on the class path).
package kotlin.reflect.jvm.internal.impl.descriptors;

public class TypeAliasDescriptor implements ClassifierDescriptor {
    @Override
    public ClassifierDescriptor getOriginal() {
        return this;
    }
}
