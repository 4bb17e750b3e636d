// Stand-in for kotlin-reflect's LazySubstitutingClassDescriptor (kotlin-reflect not on the class path; shrunk member names): d is its substitutor, E0() hands it out.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public class LazySubstitutingClassDescriptor {
    public final TypeSubstitutor d;

    public LazySubstitutingClassDescriptor(TypeSubstitutor substitutor) {
        this.d = substitutor;
    }

    public TypeSubstitutor E0() {
        return d;
    }
}
