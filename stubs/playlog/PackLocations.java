// Stand-in for Play Core's logger (not served here): formats and logs warnings under its tag.
package playlog;

public class PackLocations {
  public final String tag;

  public PackLocations(String tag) {
    this.tag = tag;
  }

  public int warn(String format, Object... args) {
    return android.util.Log.w("PlayCore", tag + " : " + String.format(format, args));
  }
}
