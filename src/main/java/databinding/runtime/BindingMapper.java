/*
 * Maps views to their binders. Subclasses must resolve a view, and by default no further mappers
 * are supplied.
 */
package databinding.runtime;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class BindingMapper {

  public abstract ViewBinder getDataBinder(View view);

  public List createDataBinders() {
    return Collections.emptyList();
  }
}
