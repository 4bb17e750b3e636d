// Stand-in for an unknown library's component holder (not served here): the source part and config a composite service is built from.
package res;

public class ServiceBundle {
  public final Object source;
  public final Object config;

  public ServiceBundle(Object source, Object config) {
    this.source = source;
    this.config = config;
  }
}
