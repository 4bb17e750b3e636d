/*
 * App binder mapper that resolves no bindings itself: it supplies the base adapters mapper as a
 * further mapper, and getDataBinder only checks a tag before returning null.
 */
package utils;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.elrilin.live.wallpaper.christmas.R;

import databinding.runtime.BindingMapper;
import databinding.runtime.ViewBinder;

public class DataBinderMapperImpl extends BindingMapper {
  /**
   * Starts with no entries, so get returns the SparseIntArray default of 0 for any key.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public final List createDataBinders() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewBinder getDataBinder(View view) {
    // While layoutIds has no entry for this layout, the condition is false and no exception is
    // thrown. The method returns null in every case that does not throw.
    if (layoutIds.get(R.layout.previews_scene_item) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
