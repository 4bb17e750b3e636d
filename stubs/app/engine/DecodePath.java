// Stand-in for Glide's DecodePath (not served here): one way to decode data into a transcoded resource, or fail with a GlideException.
package app.engine;

import load.Options;

public interface DecodePath<Data, ResourceType, Transcode> {
  Resource<Transcode> decode(int width, int height, androidx.appcompat.widget.b0_2 rewinder,
      Options options, com.bumptech.glide.load.data.g_2 callback) throws GlideException;
}
