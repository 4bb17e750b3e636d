// Stand-in for DivKit's templates and list-item parsers (not served): each creator makes one from a JSON item, or null when the item is of the wrong kind.
package app.div.parsing

import org.json.JSONObject
import parsing.Converter
import parsing.Creator
import parsing.ValueType

private fun objects(make: (JSONObject) -> Any) = Creator { _, json -> (json as? JSONObject)?.let(make) }

class CreatorHolder(private val creator: Creator) {
    fun parser() = creator
}

class ConverterHolder(private val converter: Converter) {
    fun converter() = converter
    fun parser() = converter
}

interface ResultSource

class FontTemplate(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::FontTemplate) }
}

class DurationTemplate(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::DurationTemplate) }
}

class ImageTemplate(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::ImageTemplate) }
}

class VisibilityTemplate(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::VisibilityTemplate) }
}

class ContainerTemplate(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::ContainerTemplate) }
}

class ActionTemplate(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::ActionTemplate) }
}

class ShapeParser(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::ShapeParser) }
}

class GradientParser(val json: JSONObject) {
    companion object { @JvmField val creator = objects(::GradientParser) }
}

class GroupItem(val json: JSONObject) {
    companion object { @JvmField val shared = CreatorHolder(objects(::GroupItem)) }
}

/** "#RRGGBB" or "#AARRGGBB" to an ARGB int. */
object ColorParser {
    /**
     * Only the #RRGGBB and #AARRGGBB forms pass here, so "#FF0000" gives 0xFFFF0000 with full
     * alpha filled in, while DivKit also reads the short #RGB and #ARGB forms.
     */
    @JvmField val creator = Creator { _, item ->
        (item as? String)?.takeIf { it.startsWith("#") && (it.length == 7 || it.length == 9) }
            ?.substring(1)?.toLongOrNull(16)?.let { (if (item.length == 7) it or 0xFF000000 else it).toInt() }
    }
}

/** A size unit: dp, sp or px. */
object UnitParser {
    /**
     * This hands back the matching string itself, where DivKit's parser gives a value of its
     * size-unit enum.
     */
    @JvmField val creator = Creator { _, item -> (item as? String)?.takeIf { it in setOf("dp", "sp", "px") } }
    @JvmField val shared = CreatorHolder(creator)
}

object StringParser {
    @JvmField val creator = Creator { _, item -> item as? String }
}

object DoubleParser {
    @JvmField val converter = ValueType.double
}

object IntegerParser {
    @JvmField val converter = ValueType.integer
}

object TransformParser {
    @JvmField val converter = ValueType.string
}

object Converters {
    @JvmField val defaultConverter = ConverterHolder { (it as? String)?.takeIf { s -> s in setOf("dp", "sp", "px") } }
}

object NumberParsers {
    @JvmField val shared = ConverterHolder(ValueType.integer)
}
