// Stand-in for Play Core's SplitCompat storage holder (not served here): its storage cleanup deletes the split files left in its folder.
package splitcompat;

import java.io.File;
import java.io.IOException;

public class StorageHolder {
  public final Storage storage;

  public StorageHolder(File dir) {
    storage = new Storage(dir);
  }

  public static final class Storage {
    public final File dir;

    public Storage(File dir) {
      this.dir = dir;
    }

    public void cleanup() throws IOException {
      File[] files = dir.listFiles();
      if (files == null) {
        throw new IOException("Not a folder: " + dir);
      }
      for (File file : files) {
        if (!file.delete()) {
          throw new IOException("Could not delete " + file);
        }
      }
    }
  }
}
