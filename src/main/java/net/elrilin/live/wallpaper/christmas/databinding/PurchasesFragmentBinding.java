/*
 * Binds the purchases screen. inflate builds the layout detached, and bind keeps the
 * ConstraintLayout root plus the purchasesContainer found inside it by id.
 */
package net.elrilin.live.wallpaper.christmas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import net.elrilin.live.wallpaper.christmas.R;

/** View binding of layout purchases_fragment; purchasesContainer holds the offer, the root is the styled screen. */
public final class PurchasesFragmentBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout purchasesContainer;

  private PurchasesFragmentBinding(ConstraintLayout rootView, ConstraintLayout purchasesContainer) {
    this.rootView = rootView;
    this.purchasesContainer = purchasesContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches to parent only after inflating, so bind always gets the layout root. parent may be
   * null only when attachToParent is false.
   */
  public static PurchasesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchases_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PurchasesFragmentBinding bind(View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;
    // The container is looked up under the root. If the id is absent, purchasesContainer is null.
    return new PurchasesFragmentBinding(root, root.findViewById(R.id.purchasesContainer));
  }
}
