// Stand-in for Glide's engine listener (not served here): the engine, which also handles released resources.
package app.engine;

public interface EngineListener extends ReleaseHandler {
}
