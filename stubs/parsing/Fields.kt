// Stand-in for DivKit's div2 value classes (not served here): one holder of up to six expression fields, under the names the code uses.
package parsing

class Fields(
    val first: Any? = null,
    val second: Any? = null,
    val third: Any? = null,
    val fourth: Any? = null,
    val fifth: Any? = null,
    val sixth: Any? = null
)

typealias PairFields = Fields
typealias TripleValue = Fields
typealias KeyPair = Fields
typealias ConfigBlock = Fields
