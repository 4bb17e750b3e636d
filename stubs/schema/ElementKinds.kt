// Stand-in for kotlinx.serialization's SerialKind (not served here): the kind of a descriptor.
package schema

enum class ElementKinds { ENUM }
