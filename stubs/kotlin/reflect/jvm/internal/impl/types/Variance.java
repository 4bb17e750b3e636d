// Stand-in for kotlin-reflect's Variance (not served so): the variance of a type argument.
package kotlin.reflect.jvm.internal.impl.types;

public enum Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
