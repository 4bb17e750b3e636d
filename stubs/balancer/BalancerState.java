// Stand-in for gRPC's load balancer state (not served here): the state a balancer reports.
package balancer;

public class BalancerState {
}
