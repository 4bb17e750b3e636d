/*
 * Gathers checks for small utilities: a bounded object pool, SortComparator kinds, a registry of
 * transcoders and encoders, a typed value cache, GateKeeper equality, and closers for jobs and
 * closeables. Each test builds its objects directly and asserts on returned values or thrown
 * exception types. ValueCache is used through static calls, so its entries are shared across the
 * whole test run.
 */
package app.util

import app.sorting.SortComparator as MergedComparator
import cache.ValueCache
import common.GateKeeper
import encoders.EncoderEntry
import encoding.Encoder
import java.io.File
import java.io.OutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ranking.Ranked
import transcoders.IdentityTranscoder
import transcoders.Transcoder
import transcoders.TranscoderEntry
import transcoders.TranscoderRegistry

class SmallUtilitiesTest {
    @Test
    fun poolsAreLifoBoundedAndStrictModeRefusesDuplicates() {
        // Capacity is 2: releasing a again throws, c is refused once a and b fill the pool, and
        // acquire returns b then a (last in, first out) and then null.
        val pool = ObjectPool<String>(2, 1)
        val a = "a"
        assertTrue(pool.release(a))
        assertTrue(runCatching { pool.release(a) }.exceptionOrNull() is IllegalStateException)
        pool.release("b")
        assertEquals(false, pool.release("c"))
        assertEquals("b", pool.acquire())
        assertEquals("a", pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun comparatorsOrderByTheirKind() {
        // Kind 0 compares equal-length byte arrays by the first differing byte: 2 − 5 = −3.
        assertEquals(-3, MergedComparator(0).compare(byteArrayOf(1, 2), byteArrayOf(1, 5)))
        // A one-byte array sorts before a two-byte one even though 9 > 1, so length is compared
        // before contents.
        assertTrue(MergedComparator(0).compare(byteArrayOf(9), byteArrayOf(1, 1)) < 0)
        val old = File.createTempFile("old", "x").apply { setLastModified(1_000_000L) }
        val new = File.createTempFile("new", "x").apply { setLastModified(2_000_000L) }
        // Kind 4 orders files by last-modified time, newest first.
        assertEquals(listOf(new, old), listOf(old, new).sortedWith(MergedComparator(4)))
        fun ranked(rank: Long, vararg e: Pair<String, String>) = object : Ranked {
            override val rank = rank
            @Suppress("UNCHECKED_CAST")
            override val entries = e.toList() as List<Pair<Comparable<Any>, Comparable<Any>>>
        }
        // Kind 15 compares rank first, then entry keys, then entry values, as the three checks
        // show.
        assertTrue(MergedComparator(15).compare(ranked(1), ranked(2)) < 0)
        assertTrue(MergedComparator(15).compare(ranked(1, "a" to "x"), ranked(1, "b" to "x")) < 0)
        assertTrue(MergedComparator(15).compare(ranked(1, "a" to "x"), ranked(1, "a" to "y")) < 0)
        // Kind 1 with no comparator compares int arrays by their elements: 1 − 3 = −2.
        assertEquals(-2, SortComparator(null, 1).compare(intArrayOf(1), intArrayOf(3)))
        // The function returns 3 − 2 + 0.5 = 1.5, and the comparator reports 1.
        assertEquals(1, SortComparator({ a: Any?, b: Any? -> (a as Int) - (b as Int) + 0.5 }, 7).compare(3, 2))
        // The ranker gives every value 0, yet the String still compares after the Int, so the
        // order does not come from the ranker alone.
        assertTrue(SortComparator(schema.TypeRanker { 0 }, 6).compare("s", 1) > 0)
    }

    @Test
    fun registryFindsTranscodersAndEncodersAndSerializesParams() {
        val toText = object : Transcoder { override fun transcode(resource: Any?) = resource.toString() }
        val registry = TranscoderRegistry(arrayListOf(TranscoderEntry(Integer::class.java, String::class.java, toText)))
        // String to CharSequence needs no conversion, so the identity transcoder comes back.
        assertSame(IdentityTranscoder.DEFAULT, registry.findTranscoder(String::class.java, CharSequence::class.java))
        // Integer reaches CharSequence through the registered Integer to String entry, since
        // String is a CharSequence.
        assertSame(toText, registry.findTranscoder(Integer::class.java, CharSequence::class.java))
        assertEquals(listOf(String::class.java), registry.findTranscodeTypes(Integer::class.java, CharSequence::class.java))
        // No entry converts Long, so the lookup throws IllegalArgumentException.
        assertTrue(runCatching { registry.findTranscoder(Long::class.java, String::class.java) }.exceptionOrNull() is IllegalArgumentException)
        val encoder = object : Encoder { override fun encode(data: Any, out: OutputStream) = true }
        // An encoder registered for Number is found for Integer, a subclass.
        assertSame(encoder, TranscoderRegistry(arrayListOf(EncoderEntry(Number::class.java, encoder))).findEncoder(Integer::class.java))
        val params = TranscoderRegistry()
        params.a("q", "a b&c")
        // The expected entry is form-encoded: the space becomes + and & becomes %26.
        assertEquals(listOf("q=a+b%26c"), params.entries)
    }

    @Test
    fun cacheChecksTypesAndGateKeepersCompareByValue() {
        ValueCache.put(5L, "k")
        // A null put under the same key leaves the earlier 5L in place.
        ValueCache.put(null, "k")
        // Asking with the primitive long type matches the stored boxed Long; asking for String
        // throws IllegalArgumentException.
        assertEquals(5L, ValueCache[Long::class.javaPrimitiveType!!, "k"])
        assertTrue(runCatching { ValueCache[String::class.java, "k"] }.exceptionOrNull() is IllegalArgumentException)
        assertEquals(GateKeeper("g", true), GateKeeper("g", true))
    }

    @Test
    fun closersCancelAndCloseAndAClosedRegistryClosesAtOnce() {
        val job = kotlinx.coroutines.Job()
        // Closing the closer cancels the job it holds.
        app.resources.CoroutineScopeCloser(job).close()
        assertTrue(job.isCancelled)
        var closed = 0
        val registry = app.resources.CloseableRegistry()
        // While the registry is open a registered closeable is held, not closed.
        registry.register { closed++ }
        assertEquals(0, closed)
        registry.closed = true
        // Once closed is set, register closes the new closeable at once.
        registry.register { closed++ }
        assertEquals(1, closed)
        // closeQuietly lets the IOException surface as a RuntimeException.
        assertTrue(runCatching { app.resources.CloseableRegistry.closeQuietly { throw java.io.IOException() } }.exceptionOrNull() is RuntimeException)
    }
}
