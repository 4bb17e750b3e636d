// Stand-in for Firebase Remote Config's stored fetch (not served here): the time until which the cached values hold.
package remoteconfig;

import java.util.Date;

public class Cache {
  public Date expiry;

  public Cache(Date expiry) {
    this.expiry = expiry;
  }
}
