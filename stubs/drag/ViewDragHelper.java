// Stand-in for AndroidX ViewDragHelper under a renamed package (obfuscated member names): hands on to the served androidx.customview ViewDragHelper.
package drag;

public class ViewDragHelper {
  public final androidx.customview.widget.ViewDragHelper helper;

  public ViewDragHelper(androidx.customview.widget.ViewDragHelper helper) {
    this.helper = helper;
  }

  /** continueSettling. */
  public boolean g() {
    return helper.continueSettling(true);
  }
}
