/*
 * Abstract, empty base for binding types; it adds nothing to BaseObject.
 */
package databinding.runtime;

import base.BaseObject;

public abstract class BindingBase extends BaseObject {


    public BindingBase() {
    }
}
