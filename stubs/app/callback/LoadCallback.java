// Stand-in for an SDK's load callback (not served here): told when a keyed load finishes.
package app.callback;

public interface LoadCallback {
    void onLoaded(String key);
}
