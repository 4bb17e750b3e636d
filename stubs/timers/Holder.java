// Stand-in for an unknown library's timer holder (not served here): holds a cancellable timer task.
package timers;

public class Holder {
  public java.util.TimerTask task;
}
