// Stand-in for Play Core's split file (not served here): an installed split APK.
package splits;

public class SplitFile {
  public final java.io.File apk;

  public SplitFile(java.io.File apk) {
    this.apk = apk;
  }
}
