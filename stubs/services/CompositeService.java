// Stand-in for an unknown library's composite service (not served here): a service made of a part and its config.
package services;

import config.ServiceConfig;

public class CompositeService {
  public final ServicePart part;
  public final ServiceConfig config;

  public CompositeService(ServicePart part, ServiceConfig config) {
    this.part = part;
    this.config = config;
  }
}
