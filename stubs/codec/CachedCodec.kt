// Stand-in for kotlinx.serialization's cache entry (not served here): a serializer kept for its class.
package codec

import core.Codec

class CachedCodec(val codec: Codec)
