// Stand-in for DivKit's DivSeparatorView (not served here): a view that draws its divider line in one colour, across or along.
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class SeparatorView extends View {
  private final Paint paint = new Paint();
  private boolean horizontal = true;

  public SeparatorView(Context context) {
    super(context);
  }

  public void setDividerColor(int color) {
    paint.setColor(color);
    invalidate();
  }

  public void setHorizontal(boolean horizontal) {
    this.horizontal = horizontal;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float x = getWidth() / 2f;
    float y = getHeight() / 2f;
    paint.setStrokeWidth(horizontal ? getHeight() : getWidth());
    if (horizontal) {
      canvas.drawLine(0, y, getWidth(), y, paint);
    } else {
      canvas.drawLine(x, 0, x, getHeight(), paint);
    }
  }
}
