// Stand-in for Firebase In-App Messaging's display config (not served here): window size, flags, gravity and whether it animates in.
package display;

public class DisplayConfig {
  public int width;
  public int height;
  public int type;
  public int gravity;
  public boolean animateIn;
}
