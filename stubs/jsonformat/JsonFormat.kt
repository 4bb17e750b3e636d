// Stand-in for kotlinx.serialization's Json format (not served here): a JSON format instance.
package jsonformat

open class JsonFormat
