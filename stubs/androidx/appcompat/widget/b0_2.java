// Stand-in for Glide's DataRewinder under an obfuscated name (not served here): holds the data that a decode reads.
package androidx.appcompat.widget;

public class b0_2 {
  public final Object data;

  public b0_2(Object data) {
    this.data = data;
  }
}
