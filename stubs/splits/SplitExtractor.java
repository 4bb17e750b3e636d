// Stand-in for Play Core's native library extractor (not served here): copies the split's lib/<abi>/*.so entries to its folder.
package splits;

import actions.TaskAction;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SplitExtractor {
  public static final Pattern pattern = Pattern.compile("lib/([^/]+)/(.*\\.so)$");
  public final File dir;

  public SplitExtractor(File dir) {
    this.dir = dir;
  }

  public void extract(SplitFile split, HashSet<?> set, TaskAction action) throws IOException {
    try (ZipFile zip = new ZipFile(split.apk)) {
      Enumeration<? extends ZipEntry> entries = zip.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = entries.nextElement();
        java.util.regex.Matcher matcher = pattern.matcher(entry.getName());
        if (matcher.matches()) {
          action.run(zip, entry, new File(dir, matcher.group(2)));
        }
      }
    }
  }
}
