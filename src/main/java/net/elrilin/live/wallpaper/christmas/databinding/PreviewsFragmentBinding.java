/*
 * Binds the previews screen, whose layout root is itself the RecyclerView, so rootView and
 * recycler hold the same view.
 */
package net.elrilin.live.wallpaper.christmas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import net.elrilin.live.wallpaper.christmas.R;

/** View binding of layout previews_fragment, as the generator writes it. */
public final class PreviewsFragmentBinding {
  private final RecyclerView rootView;

  public final RecyclerView recycler;

  private PreviewsFragmentBinding(RecyclerView rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then adds the view to parent only when asked, so the returned root is the
   * list itself rather than parent.
   */
  public static PreviewsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.previews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreviewsFragmentBinding bind(View rootView) {
    // No child lookup is needed here, but a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;
    return new PreviewsFragmentBinding(recycler, recycler);
  }
}
