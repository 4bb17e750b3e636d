// Stand-in for Volley's Response (not served here): a parsed result.
package network;

public class NetResponse {
  public final Object result;

  public NetResponse(Object result) {
    this.result = result;
  }
}
