/*
 * Provides many orderings behind one Comparator, chosen by the kind given at construction. Each
 * branch casts both arguments to the type it expects, so pairing a kind with other objects throws
 * ClassCastException. Most branches put the newest first by timestamp, modification time or name,
 * and several hand off to helpers. Kind 9 and any kind above 14 fall through to the Ranked
 * ordering.
 */
package app.sorting

import android.net.wifi.ScanResult
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.my.target.ba_2
import com.my.target.m1_2
import com.my.target.o1_2
import com.my.target.s7_2
import com.my.target.z7_2
import com.my.tracker.obfuscated.o_2
import errorreporting.ErrorReporter2
import filenames.FileNameConfig
import ranking.Ranked
import records.KeyedRecord
import records.StringKeyRecord
import timedevents.TimedEvent
import timeditems.TimedItem
import tracking.SafeTracker
import java.io.File

class SortComparator(val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            0 -> {
                val a = o1 as ByteArray
                val b = o2 as ByteArray
                // Shorter arrays sort first whatever their content. Equal lengths compare byte by
                // byte as signed values, so -1 against 1 gives -2.
                if (a.size != b.size) return a.size - b.size
                for (i in a.indices) {
                    if (a[i] != b[i]) return a[i] - b[i]
                }
                0
            }
            1 -> {
                val first = o1 as TimedItem
                val second = o2 as TimedItem
                // When reporting is disabled for SafeTracker, every pair compares equal; an
                // exception thrown while comparing is reported and the pair is also treated as
                // equal.
                if (ErrorReporter2.isDisabled(SafeTracker::class.java)) 0
                else try {
                    // Newest first; items without a timestamp go first
                    val m1 = first.timestamp
                    if (m1 == null) -1
                    else {
                        val m2 = second.timestamp
                        if (m2 == null) 1
                        else m2.compareTo(m1)
                    }
                } catch (t: Throwable) {
                    ErrorReporter2.report(SafeTracker::class.java, t)
                    0
                }
            }
            2 -> {
                val first = o1 as TimedItem
                val second = o2 as TimedItem
                val m1 = first.timestamp
                val m2 = second.timestamp
                when {
                    // A null first timestamp returns -1 before the second is checked, so two nulls
                    // also give -1.
                    m1 == null -> -1
                    m2 == null -> 1
                    else -> m2.compareTo(m1)
                }
            }
            3 -> {
                val first = o1 as TimedEvent
                val second = o2 as TimedEvent
                val t1 = first.timestamp
                val t2 = second.timestamp
                when {
                    t1 == null -> -1
                    t2 == null -> 1
                    else -> t2.compareTo(t1)
                }
            }
            4 -> {
                val a = o1 as File
                val b = o2 as File
                // The arguments are swapped, so a larger lastModified, meaning a more recent file,
                // comes first.
                b.lastModified().compareTo(a.lastModified())
            }
            5 -> {
                val a = o1 as KeyedRecord
                val b = o2 as KeyedRecord
                (a as StringKeyRecord).key.compareTo((b as StringKeyRecord).key)
            }
            6 -> {
                val a = o1 as File
                val b = o2 as File
                // Only the first KEY_LENGTH characters of each name are compared; a name shorter
                // than that makes substring throw.
                val len = FileNameConfig.KEY_LENGTH
                a.name.substring(0, len).compareTo(b.name.substring(0, len))
            }
            7 -> {
                val a = o1 as File
                val b = o2 as File
                // Gives reverse lexicographic order of names, so b.txt sorts before a.txt.
                b.name.compareTo(a.name)
            }
            8 -> {
                val a = o1 as CampaignProto.ThickContent
                val b = o2 as CampaignProto.ThickContent
                // Test campaigns first, then by priority
                when {
                    // A test campaign comes before a non-test one; otherwise the lower priority
                    // value sorts first.
                    a.isTestCampaign && !b.isTestCampaign -> -1
                    !a.isTestCampaign && b.isTestCampaign -> 1
                    else -> a.priority.value.compareTo(b.priority.value)
                }
            }
            10 -> ba_2.a(o1 as s7_2, o2 as s7_2)
            11 -> ba_2.a(o1 as z7_2, o2 as z7_2)
            12 -> m1_2.a(o1 as File, o2 as File)
            13 -> o1_2.f_2.a(o1 as ScanResult, o2 as ScanResult)
            14 -> o_2.b(o1 as ScanResult, o2 as ScanResult)
            else -> {
                val r1 = o1 as Ranked
                val r2 = o2 as Ranked
                // Lower rank sorts first; equal ranks go on to compare the entry lists pair by
                // pair.
                if (r1.rank != r2.rank) (r1.rank - r2.rank).toInt()
                else {
                    val e1 = r1.entries
                    val e2 = r2.entries
                    var i = 0
                    val min = minOf(e1.size, e2.size)
                    while (i < min) {
                        val pair1 = e1[i]
                        val pair2 = e2[i]
                        // Stops at the first differing entry: its keys decide, or its values when the
                        // keys are equal
                        val cmp = pair1.first.compareTo(pair2.first).let { if (it != 0) it else pair1.second.compareTo(pair2.second) }
                        if (cmp != 0) {
                            return cmp
                        }
                        i++
                    }
                    // When all shared entries are equal, the shorter list comes first: [(a,1)]
                    // against [(a,1),(b,2)] gives 1 - 2 = -1.
                    e1.size - e2.size
                }
            }
        }
    }
}
