// Stand-in for DivKit's DivImageLoader (not served here): the host's image loader; each load gives a cancellable reference.
package imageloader;

public interface ImageLoader {
  Reference loadImage(String url, binders.ImageLoadCallback callback);

  class Reference {
    public boolean cancelled;

    public void cancel() {
      cancelled = true;
    }
  }
}
