// Stand-in for Crashlytics' SessionFiles (not served here): the files of a native session and its optional native core.
package sessions;

import java.io.File;
import report.ExitInfo;

public class SessionFiles {
  public final File deviceFile;
  public final File metadataFile;
  public final File appFile;
  public final File osFile;
  public final File sessionFile;
  public final NativeCore nativeCore;

  public SessionFiles(File dir, NativeCore nativeCore) {
    deviceFile = new File(dir, "device.dat");
    metadataFile = new File(dir, "metadata.dat");
    appFile = new File(dir, "app.dat");
    osFile = new File(dir, "os.dat");
    sessionFile = new File(dir, "session.dat");
    this.nativeCore = nativeCore;
  }

  public static final class NativeCore {
    public final ExitInfo exitInfo;
    public final File minidumpFile;

    public NativeCore(ExitInfo exitInfo, File minidumpFile) {
      this.exitInfo = exitInfo;
      this.minidumpFile = minidumpFile;
    }
  }
}
