// Stand-in for kotlin-reflect's Modality (not served here): a class's modality.
package kotlin.reflect.jvm.internal.impl.descriptors;

public enum Modality { FINAL, ABSTRACT }
