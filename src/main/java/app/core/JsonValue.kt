/*
 * Wraps either a JSONArray or a JSONObject and records which one in kind: 0 for an array, 1 for an
 * object.
 */
package app.core

import json.JsonValueBase
import org.json.JSONArray
import org.json.JSONObject

class JsonValue : JsonValueBase {
    val kind: Int
    val json: Any

    constructor(json: JSONArray) : super() {
        kind = 0
        this.json = json
    }

    constructor(value: JSONObject) : super() {
        kind = 1
        json = value
    }
}
