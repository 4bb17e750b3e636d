// Stand-in for Play Core's zip entry processor (not served here): processes an opened split archive.
package splits;

import java.io.IOException;
import java.util.HashSet;
import java.util.zip.ZipFile;

public interface ZipProcessor {
  void process(ZipFile file, HashSet<?> set) throws IOException;
}
