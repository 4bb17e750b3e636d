/*
 * Tests TaggedHolder in several forms chosen by its constructor arguments: a ByteBuffer-backed
 * DataSource, event receiver and logger adapters, a completion result, a Field wrapper, an asset
 * pack cleanup task, a supertype neighbour lookup and a JSON encoder. Each test builds its own
 * holder and inputs, so none depend on another.
 */
package common

import analytics.EventLogger
import android.os.Bundle
import java.nio.ByteBuffer
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import java.security.MessageDigest
import messages.EventsConsumer
import options.Options
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TaggedHolderTest {
    @Test
    fun byteBufferSourceDigestsTheAskedRangeFromTheCallersPosition() {
        // Indices 0 to 9 hold byte values 0 to 9 and the buffer starts at position 2, so the
        // source sees 8 bytes and its offset 0 means byte 2.
        val buffer = ByteBuffer.wrap(ByteArray(10) { it.toByte() }).position(2) as ByteBuffer
        val source: apksig.DataSource = TaggedHolder(buffer)
        assertEquals(8L, source.size())
        val digests = arrayOf(MessageDigest.getInstance("SHA-256"), MessageDigest.getInstance("SHA-256"))
        // Offset 1 length 3 covers absolute bytes 3, 4 and 5, and the same bytes feed both digests
        // in the array.
        source.updateDigest(digests, 1, 3)
        val expected = MessageDigest.getInstance("SHA-256").digest(byteArrayOf(3, 4, 5))
        // digest() resets each MessageDigest, so later checks cover only what is fed afterwards.
        assertArrayEquals(expected, digests[0].digest())
        assertArrayEquals(expected, digests[1].digest())
        // The position is still 2, so reading the range left the caller's buffer where it was.
        assertEquals(2, buffer.position())
        // a later range past the earlier one's end
        source.updateDigest(digests, 5, 2)
        // Offset 5 length 2 maps to absolute bytes 7 and 8, and since digests[0] was reset above
        // it holds only them.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(byteArrayOf(7, 8)), digests[0].digest())
    }

    @Test
    fun listenerKindsHandOnTheirEvents() {
        val events = ArrayList<String?>()
        val receiver = TaggedHolder(object : EventsConsumer {
            override fun accept(value: String?) { events.add(value) }
        }, 12)
        // Event code 1 is dropped, while code 2 hands the events string on unsplit.
        receiver.onEvent(1, Bundle().apply { putString("events", "ignored") })
        receiver.onEvent(2, Bundle().apply { putString("events", "a,b") })
        assertEquals(listOf("a,b"), events)

        val logged = ArrayList<String>()
        // The logger form logs the bundle unchanged under origin clx and name _ae.
        TaggedHolder(object : EventLogger {
            override fun log(origin: String, name: String, params: Bundle) { logged.add("$origin/$name/${params.getString("k")}") }
        }, 3).logEvent(Bundle().apply { putString("k", "v") })
        assertEquals(listOf("clx/_ae/v"), logged)

        // then(null) on a holder built from null gives a result whose result flag is true.
        assertTrue(TaggedHolder(null, 0).then(null).result)
        val field = String::class.java.getDeclaredField("value")
        // The Field form's toString is the wrapped field's own.
        assertEquals(field.toString(), TaggedHolder(field, 13).toString())
    }

    @Test
    fun assetPackCleanupDeletesPacksNeitherListedNorOfTheCurrentVersion() {
        val root = java.nio.file.Files.createTempDirectory("packs").toFile()
        for (pack in listOf("listed/7", "current/3", "stale/7")) java.io.File(root, pack).mkdirs()
        // listed survives because it is in the list, current because its version 3 matches the 3
        // given to r_2, and stale/7 is deleted.
        TaggedHolder(com.google.android.play.core.assetpacks.r_2(root, 3), 4).onSuccess(listOf("listed"))
        assertEquals(setOf("listed", "current"), root.list()!!.toSet())
        root.deleteRecursively()
    }

    /**
     * A descriptor that is its own type, constructor and class descriptor, so a supertype list can
     * be walked without a full type system.
     */
    private class Descriptor(val supers: List<Descriptor>) : ClassDescriptor, TypeConstructor, KotlinType {
        override fun getOriginal() = this
        override fun getTypeConstructor() = this
        override fun getDeclarationDescriptor() = this
        override fun getSupertypes(): Collection<KotlinType> = supers
        override fun getConstructor() = this
    }

    @Test
    fun neighboursAreTheJavaAnaloguesOfTheSupertypesThatHaveOne() {
        val withAnalogue = Descriptor(emptyList())
        val javaAnalogue = Descriptor(emptyList())
        val descriptor = Descriptor(listOf(withAnalogue, Descriptor(emptyList())))
        // Only withAnalogue has a Java analogue in the map, so the neighbours are just
        // javaAnalogue and the unmapped supertype is skipped.
        val neighbours = TaggedHolder(JvmBuiltInsCustomizer(mapOf(withAnalogue to javaAnalogue)), 0).getNeighbors(descriptor)
        assertEquals(listOf(javaAnalogue), neighbours.toList())
    }

    @Test
    fun jsonKindEncodesThroughItsConfiguredEncoders() {
        val options = Options().apply {
            ignoreNullValues = true
            objectEncoders[StringBuilder::class.java] = { mapOf("text" to it.toString()) }
        }
        // ignoreNullValues drops b, the StringBuilder in the list becomes the map its encoder
        // returns, and key order follows the input map.
        val json = TaggedHolder(options).toJsonString(mapOf("a" to 1, "b" to null, "c" to listOf(StringBuilder("x"))))
        assertEquals("{\"a\":1,\"c\":[{\"text\":\"x\"}]}", json)
    }
}
