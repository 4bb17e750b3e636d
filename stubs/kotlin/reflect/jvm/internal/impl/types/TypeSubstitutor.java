// Stand-in for kotlin-reflect's TypeSubstitutor (kotlin-reflect not on the class path; shrunk member names): a holds the substitution, j replaces a type by its substitute.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.Map;

public final class TypeSubstitutor {
    public final Substitution a;

    public TypeSubstitutor(Map<KotlinType, KotlinType> substitutes) {
        this.a = new Substitution(substitutes);
    }

    public KotlinType j(KotlinType type, Variance variance) {
        return a.substitutes.getOrDefault(type, type);
    }

    public static final class Substitution {
        final Map<KotlinType, KotlinType> substitutes;

        Substitution(Map<KotlinType, KotlinType> substitutes) {
            this.substitutes = substitutes;
        }

        public boolean e() {
            return substitutes.isEmpty();
        }
    }
}
