/*
 * Attach listener whose action depends on kind: kind 0 runs the rebind runnable of the binding
 * stored on the view, and any other kind requests insets. In both cases it removes itself, so it
 * acts only on the first attach.
 */
package databinding.runtime;

import android.view.View;

import androidx.core.view.ViewCompat;

import net.elrilin.live.wallpaper.christmas.R;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public AttachStateListener(int i) {
        this.kind = i;
    }

    public final int kind;

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch(this.kind) {
            case 0:
                {
                    ViewBinder binding = v != null ? (ViewBinder) v.getTag(
                        R.id.dataBinding) : null;
                    // Requires the view to carry a ViewBinder under the R.id.dataBinding tag.
                    binding.rebindRunnable.run();
                    v.removeOnAttachStateChangeListener(this);
                    break;
                }
            default:{
                v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);}
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
