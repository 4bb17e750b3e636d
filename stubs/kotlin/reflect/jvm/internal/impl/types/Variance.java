// Stand-in for kotlin-reflect's Variance (kotlin-reflect not on the class path).
package kotlin.reflect.jvm.internal.impl.types;

public enum Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
