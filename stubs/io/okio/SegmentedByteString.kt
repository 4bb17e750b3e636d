// Stand-in for Okio's SegmentedByteString (renamed, not served so): segments plus the directory of their cumulative end offsets.
package io.okio

class SegmentedByteString(@JvmField val segments: Array<ByteArray>, @JvmField val directory: IntArray)
