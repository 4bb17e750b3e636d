// Stand-in for an unknown library's worker holder (not served here): a worker that can be stopped and resumed.
package loops;

public class Holder {
  public final Worker worker = new Worker();

  public static final class Worker {
    public boolean running;

    public void stop() {
      running = false;
    }

    public void resume() {
      running = true;
    }
  }
}
