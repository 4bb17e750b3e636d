// Stand-in for kotlin-reflect's ClassKind (not served here): the kind of a class.
package kotlin.reflect.jvm.internal.impl.descriptors;

public enum ClassKind { CLASS, INTERFACE }
