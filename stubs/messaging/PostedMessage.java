// Stand-in for androidx.webkit's WebMessageCompat (not served here): a string or array-buffer message with its ports.
package messaging;

public class PostedMessage {
  public final String data;
  public final byte[] arrayBuffer;
  public final Object[] ports;

  public PostedMessage(String data, Object[] ports) {
    this.data = data;
    this.arrayBuffer = null;
    this.ports = ports;
  }

  public PostedMessage(byte[] arrayBuffer, Object[] ports) {
    this.data = null;
    this.arrayBuffer = arrayBuffer;
    this.ports = ports;
  }
}
