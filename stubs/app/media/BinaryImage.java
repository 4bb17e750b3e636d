// Stand-in for Crashlytics' CrashlyticsReport BinaryImage (not served here): the built binary image description.
package app.media;

public class BinaryImage {
  public final Long baseAddress;
  public final Long size;
  public final String name;
  public final String uuid;

  public BinaryImage(Long baseAddress, Long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }
}
