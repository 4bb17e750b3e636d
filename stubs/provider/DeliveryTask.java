// Stand-in for Volley's ResponseDeliveryRunnable (not served here): hands the response to the request, marks it done and runs the callback.
package provider;

import network.NetRequest;
import network.NetResponse;

public class DeliveryTask implements Runnable {
  public final NetRequest request;
  public final NetResponse response;
  public final Runnable callback;
  public final int kind;

  public DeliveryTask(NetRequest request, NetResponse response, Runnable callback, int kind) {
    this.request = request;
    this.response = response;
    this.callback = callback;
    this.kind = kind;
  }

  public void run() {
    request.response = response;
    request.addMarker("done");
    if (callback != null) {
      callback.run();
    }
  }
}
