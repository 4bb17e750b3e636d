// Stand-in for an unknown library's service part (not served here): a named part of a composite service.
package services;

public class ServicePart {
  public final String name;

  public ServicePart(String name) {
    this.name = name;
  }
}
