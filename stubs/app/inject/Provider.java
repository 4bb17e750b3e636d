// Stand-in for a javax.inject-style provider (not served under this name): gives an instance.
package app.inject;

public interface Provider {
    Object get();
}
