// Stand-in for gRPC's AutoConfiguredLoadBalancerFactory (not served here): the provider registry and the default policy name.
package balancer;

import java.util.HashMap;
import java.util.Map;

public class BalancerFactory {
  public final Registry registry = new Registry();
  public String defaultPolicy = "pick_first";

  public static class Registry {
    public final Map<String, Provider> providers = new HashMap<>();

    public Registry() {
      // Only pick_first is registered in this stub, while gRPC's default registry also loads the
      // other providers it finds on the classpath.
      providers.put("pick_first", new Provider("pick_first"));
    }

    public Provider getProvider(String policy) {
      return providers.get(policy);
    }
  }

  public static class Provider {
    public final String policy;

    public Provider(String policy) {
      this.policy = policy;
    }

    public Balancer newLoadBalancer(BalancerHelper helper) {
      return new Balancer(policy, helper);
    }
  }

  public static class Balancer {
    public final String policy;
    public final BalancerHelper helper;

    public Balancer(String policy, BalancerHelper helper) {
      this.policy = policy;
      this.helper = helper;
    }
  }
}
