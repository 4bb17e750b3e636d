// Stand-in for Play Core apksig's DataSource (not served here): a byte range that feeds its chunks to message digests.
package apksig;

import java.io.IOException;
import java.security.MessageDigest;

public interface DataSource {
  long size();

  void updateDigest(MessageDigest[] digests, long offset, int size) throws IOException;
}
