// Stand-in for an obfuscated AppCompat listener interface (not served here): state, scroll and selection of a paged view.
package androidx.appcompat.widget;

public interface l3_2 {
  void a(int state);

  void d(int position, float offset);

  void f(int position);
}
