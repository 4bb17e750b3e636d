// Stand-in for kotlinx.serialization's KSerializer under another name (not served here): a serializer.
package core

interface Codec
