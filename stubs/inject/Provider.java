// Stand-in for Play Core's dagger Provider (not served here): provides an object.
package inject;

public interface Provider {
  Object get();
}
