// Stand-in for Glide's EncoderRegistry entry (not served): the encoder for one data class.
package encoders

import encoding.Encoder

class EncoderEntry(val dataClass: Class<*>, val encoder: Encoder)
