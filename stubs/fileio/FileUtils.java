// Stand-in for AndroidX TypefaceCompatUtil (not served here): temp files in the cache folder, stream and resource copies, quiet close.
package fileio;

import android.content.Context;
import android.content.res.Resources;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
  public static File createTempFile(Context context) {
    File dir = context.getCacheDir();
    if (dir == null) {
      return null;
    }
    String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
    for (int i = 0; i < 100; i++) {
      File file = new File(dir, prefix + i);
      try {
        if (file.createNewFile()) {
          return file;
        }
      } catch (IOException ignored) {
        // try the next name
      }
    }
    return null;
  }

  public static boolean copyStream(InputStream in, File file) {
    if (in == null) {
      return false;
    }
    // Unlike AndroidX TypefaceCompatUtil, which loosens the StrictMode thread policy around this
    // disk write and restores it afterwards, this stub leaves the policy as it is.
    try (FileOutputStream out = new FileOutputStream(file, false)) {
      byte[] buffer = new byte[1024];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return true;
    } catch (IOException e) {
      android.util.Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
      return false;
    }
  }

  public static boolean copyResource(File file, Resources resources, int id) {
    InputStream in = null;
    try {
      in = resources.openRawResource(id);
      return copyStream(in, file);
    } finally {
      closeQuietly(in);
    }
  }

  public static void closeQuietly(java.io.Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
        // quiet
      }
    }
  }
}
