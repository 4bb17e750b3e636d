package net.elrilin.live.wallpaper.christmas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import net.elrilin.live.wallpaper.christmas.R;

/** View binding of layout purchases_fragment; c is the container of the offer, d the styled screen. */
public final class PurchasesFragmentBinding {
  public final ConstraintLayout c;

  public final ConstraintLayout d;

  private PurchasesFragmentBinding(ConstraintLayout d, ConstraintLayout c) {
    this.d = d;
    this.c = c;
  }

  public ConstraintLayout getRoot() {
    return d;
  }

  public static PurchasesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchases_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PurchasesFragmentBinding bind(View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;
    return new PurchasesFragmentBinding(root, root.findViewById(R.id.purchasesContainer));
  }
}
