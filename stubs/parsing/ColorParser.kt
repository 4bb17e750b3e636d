// Stand-in for DivKit's div2 background model (not served here): sealed background kinds and their field holders.
package parsing

sealed class ColorParser

class ColorParserSolid(val value: Fields) : ColorParser()

class ColorParserImage(val value: Image) : ColorParser() {
    class Image(val first: Any?, val second: Any?, val third: Any?, val fourth: List<ListItem>?,
        val fifth: Any?, val sixth: Any?, val seventh: Any?)
}

class ColorParserTheme(val value: Fields) : ColorParser()

class ColorParserGradient(val value: Gradient) : ColorParser() {
    class Gradient(val first: Ref?, val second: Ref?, val third: Any?, val fourth: GradientSpread?)
}

class ColorParserArray(val value: Array) : ColorParser() {
    class Array(val first: Any?, val second: Fields?)
}

sealed class GradientSpread

class GradientSpreadPair(val value: Fields) : GradientSpread()

class GradientSpreadSingle(val value: Fields) : GradientSpread()

sealed class ListItem

object ListItemEmpty : ListItem()

class ListItemWithValue(val value: Fields) : ListItem()

sealed class Variant

class VariantPair(val value: Fields) : Variant()

class VariantSingle(val value: Fields) : Variant()

sealed class Ref

class RefPair(val value: Fields) : Ref()

class RefSingle(val value: Fields) : Ref()
