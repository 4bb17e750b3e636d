package app.store

import kotlinx.serialization.Serializable

/** What the JSON data store keeps: named string values. */
@Serializable
data class StoreData(val values: Map<String, String> = emptyMap())
