// Stand-in for an unknown library's state holder (not served here): the state kept for its owner delegate.
package holders;

public class StateHolder {
  public final Object owner;
  public final java.util.Map<String, Object> state = new java.util.HashMap<>();

  public StateHolder(Object owner) {
    this.owner = owner;
  }
}
