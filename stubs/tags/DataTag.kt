// Stand-in for DivKit's DivDataTag (not served here): a data tag with its id.
package tags

class DataTag(val id: String)
