// Stand-in for Gson's JsonElement (not served here): one JSON value (org.json object or array, string, number, boolean or null).
package preview

class ScenePreviewLoader(val value: Any?)
