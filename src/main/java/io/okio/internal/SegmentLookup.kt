/*
 * Finds which segment of a segmented byte string holds a given byte index by binary search over
 * its directory. The first segments.size directory entries act as cumulative exclusive end
 * offsets. For example, with entries [3, 7], index 4 maps to segment 1.
 */
package io.okio.internal

import io.okio.SegmentedByteString

object SegmentLookup {
    @JvmStatic
    fun segmentIndex(segmentedByteString: SegmentedByteString, index: Int): Int {
        // Searching for index + 1 means an exact hit marks index as the last byte of that segment.
        // For example, index 2 matches entry 3, so it lies in segment 0.
        val pos: Int = index + 1
        val lastSegmentIndex = segmentedByteString.segments.size - 1
        val directory: IntArray = segmentedByteString.directory

        var left = 0
        var right = lastSegmentIndex

        while (left <= right) {
            val mid = (left + right) ushr 1

            val midValue = directory[mid]

            if (midValue < pos) {
                left = mid + 1
            } else if (midValue > pos) {
                right = mid - 1
            } else {
                return mid
            }
        }

        // left is never negative, so insertionPoint is always negative and inv() turns it back
        // into left. That is the first segment whose end exceeds pos.
        val insertionPoint = -left - 1
        return if (insertionPoint < 0) insertionPoint.inv() else insertionPoint
    }
}
