// Stand-in for kotlin-reflect's descriptor renderer (not served here): a descriptor as text.
package descriptortext

object DescriptorText {
    @JvmField
    val RENDER: (Any?) -> CharSequence = { it.toString() }
}
