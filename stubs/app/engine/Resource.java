// Stand-in for Glide's Resource (not served here): a decoded resource as the engine passes it around.
package app.engine;

public interface Resource<Z> {
}
