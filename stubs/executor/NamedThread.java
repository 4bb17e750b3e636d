// Stand-in for a library's factory thread (not served here): a thread that runs the runnable handed to its factory.
package executor;

public class NamedThread extends Thread {
  public final Object factory;

  public NamedThread(Object factory, Runnable runnable) {
    super(runnable);
    this.factory = factory;
  }
}
