// Stand-in for gRPC-okhttp's async sink (not served here): a byte buffer, the stream it flushes to, the source and the transport's error handler.
package transport;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class RealSink {
  public Sink sink;
  public final Buffer buffer = new Buffer();
  public Closeable source;
  public Object timeout;

  public static final class Buffer {
    public long size;
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void write(byte[] data) {
      bytes.write(data, 0, data.length);
      size += data.length;
    }
  }

  public static final class Sink {
    public final OutputStream out;

    public Sink(OutputStream out) {
      this.out = out;
    }

    public void write(Buffer buffer, long count) throws IOException {
      byte[] data = buffer.bytes.toByteArray();
      out.write(data, 0, (int) count);
      buffer.bytes.reset();
      buffer.bytes.write(data, (int) count, data.length - (int) count);
      buffer.size -= count;
    }

    public void close() throws IOException {
      out.close();
    }
  }
}
