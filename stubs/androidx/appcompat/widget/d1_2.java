// Stand-in for an obfuscated AppCompat marker interface (not served here).
package androidx.appcompat.widget;

public interface d1_2 {
}
