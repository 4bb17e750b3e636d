// Stand-in for Volley's handler executor (not served here): runs tasks by posting them on a Handler.
package network;

import android.os.Handler;
import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = handler;
  }

  public void execute(Runnable command) {
    handler.post(command);
  }
}
