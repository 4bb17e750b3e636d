// Stand-in for an obfuscated merged runnable (not served here): kind 12 runs the wrapped runnable at background thread priority.
package androidx.appcompat.widget;

public class k_2 implements Runnable {
  public final int kind;
  public final Object owner;
  public final Object target;

  public k_2(int kind, Object owner, Object target) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }

  public void run() {
    if (kind == 12) {
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }
    ((Runnable) target).run();
  }
}
