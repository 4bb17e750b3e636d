// Stand-in for DivKit's div2 size/pivot/visibility model (not served here): sealed kinds and their field holders.
package parsing

sealed class VisibilityTemplate

class VisibilityPair(val value: Fields) : VisibilityTemplate()

class VisibilitySingle(val value: Fields) : VisibilityTemplate()

class VisibilityTriple(val value: Triple) : VisibilityTemplate() {
    class Triple(val first: Any?, val second: Fields?, val third: Fields?)
}
