// Stand-in for gRPC-okhttp's client transport (not served here): its executor, start task, lock, pending-stream limit and error record.
package transport;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class Timeout {
  public Executor executor;
  public Runnable task;
  public final Object lock = new Object();
  public int pending;
  public final ArrayDeque<Runnable> pendingStreams = new ArrayDeque<>();
  public IOException failure;

  public void timeoutExit(IOException e) {
    failure = e;
  }

  /** Starts pending streams up to the limit. */
  public void flush() {
    while (pending > 0 && !pendingStreams.isEmpty()) {
      pendingStreams.poll().run();
      pending--;
    }
  }
}
