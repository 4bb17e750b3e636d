// Stand-in for a library's keyed records (not served): a record, and one keyed by a string.
package records

interface KeyedRecord

interface StringKeyRecord : KeyedRecord {
    val key: String
}
