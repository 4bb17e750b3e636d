// Stand-in for Okio's Segment (renamed, not served so): a slice data[pos until limit] in a circular list of segments.
package io.okio

class Segment(@JvmField val data: ByteArray, @JvmField var pos: Int = 0, @JvmField var limit: Int = data.size) {
    @JvmField var next: Segment? = null
}
