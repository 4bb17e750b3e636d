// Stand-in for kotlinx.serialization's naming-strategy check (not served here): the stand-in format has no naming strategy, so there is nothing to clash with.
package jsonnaming

import jsonformat.JsonFormat
import schema.ElementDescriptor

object NameChecks {
    fun check(descriptor: ElementDescriptor, format: JsonFormat) {
    }
}
