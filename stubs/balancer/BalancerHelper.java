// Stand-in for gRPC's LoadBalancer.Helper (not served here): what a load balancer works through.
package balancer;

public class BalancerHelper {
}
