// Stand-in for a Dagger factory (not served under this name): builds an instance.
package app.inject;

public interface InstanceFactory {
    Object get();
}
