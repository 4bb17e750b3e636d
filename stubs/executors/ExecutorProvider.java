// Stand-in for Play Core's executor provider (not served here): hands out the executor it was given.
package executors;

import java.util.concurrent.Executor;

public class ExecutorProvider {
  public final Executor executor;

  public ExecutorProvider(Executor executor) {
    this.executor = executor;
  }

  public Object get() {
    return executor;
  }
}
