// Stand-in for an unknown library's service config (not served here): settings of a composite service.
package config;

public class ServiceConfig {
  public final java.util.Map<String, Object> values = new java.util.HashMap<>();
}
