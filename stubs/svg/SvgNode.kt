// Stand-in for AndroidSVG's SvgObject / SvgElementBase (not served here): a node's element name and id.
package svg

abstract class SvgNode {
    abstract fun nodeName(): String
}

class SvgElement(private val name: String, val id: String?) : SvgNode() {
    override fun nodeName() = name
}
