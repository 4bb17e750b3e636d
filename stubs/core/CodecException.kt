// Stand-in for kotlinx.serialization's shrunk SerializationException (not served here): the served one with a message.
package core

import kotlinx.serialization.SerializationException

class CodecException(message: String, mask: Int) : SerializationException(message)
