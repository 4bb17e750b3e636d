// Stand-in for Glide's ModelLoader (not served here): a loader made by a factory.
package loaders;

public class Loader {
}
