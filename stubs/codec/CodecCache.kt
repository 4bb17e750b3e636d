// Stand-in for kotlinx.serialization's class-value serializer cache (not served here): the factory that makes a class's serializer.
package codec

import core.Codec
import kotlin.reflect.KClass

class CodecCache(val factory: (KClass<*>) -> Codec)
