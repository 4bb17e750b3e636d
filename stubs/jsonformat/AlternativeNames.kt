// Stand-in for kotlinx.serialization's JsonNames annotation (not served here): the other names a property may be read under.
package jsonformat

interface AlternativeNames {
    fun names(): Array<String>
}
