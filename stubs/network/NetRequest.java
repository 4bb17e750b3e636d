// Stand-in for Volley's Request (not served here): the markers, delivered flag and delivered response of a request.
package network;

import java.util.ArrayList;
import java.util.List;

public class NetRequest {
  public final List<String> markers = new ArrayList<>();
  public boolean delivered;
  public NetResponse response;

  public void markDelivered() {
    delivered = true;
  }

  public void addMarker(String marker) {
    markers.add(marker);
  }
}
