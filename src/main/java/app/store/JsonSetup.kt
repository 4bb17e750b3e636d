/*
 * Makes Json leave out properties whose values equal their declared defaults.
 */
package app.store

import kotlinx.serialization.json.JsonBuilder

internal object JsonSetup : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = false
    }
}
