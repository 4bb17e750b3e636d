// Stand-in for the base class of a library's org.json value holders (not served): holds nothing itself.
package json

open class JsonValueBase
