/*
 * Serializable binding base that carries one untyped value for its subclasses.
 */
package databinding.runtime;

import java.io.Serializable;

public abstract class SerializableHolder extends BindingBase
    implements Serializable {

    public Object value;
}
