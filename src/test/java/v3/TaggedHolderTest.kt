/*
 * Checks TaggedHolder, whose constructors set up unrelated jobs. These include reading
 * notification parameters from a Bundle, building objects by type or constructor, and a latch.
 * Others read shorts from bytes, pair campaign entries, report media events and send a request.
 * Each test builds a TaggedHolder with the input for one job and checks its result or the
 * exception it throws.
 */
package v3

import admedia.MediaAdSession
import android.os.Bundle
import campaigns.CampaignEntry
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jsonio.JsonIoException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transport.ClientStream
import triggers.TriggeredCampaign

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    /**
     * Its constructor always throws, to see how construct reports a failing constructor.
     */
    class Failing {
        init {
            throw IllegalStateException("boom")
        }
    }

    /**
     * Never assigned. It exists only so its declared generic type, EnumMap<TimeUnit, String>, can
     * be read by reflection.
     */
    private val enumMap: EnumMap<TimeUnit, String>? = null

    @Test
    fun notificationParamsReadTheirBundle() {
        val params = TaggedHolder(Bundle().apply {
            putString("gcm.notification.title", "Hi")
            putString("gcm.n.count", "x")
            putString("gcm.n.sticky", "true")
            putString("gcm.n.tags", "[\"a\",\"b\"]")
            putString("gcm.n.body_loc_key", "ok")
            putString("google.c.a.e", "1")
            putString("from", "me")
        })
        // The value stored under gcm.notification.title is found by the short key gcm.n.title, so
        // both prefixes name the same parameter.
        assertEquals("Hi", params.getStringParam("gcm.n.title"))
        // x is not a number, so the int read gives null.
        assertNull(params.getIntParam("gcm.n.count"))
        assertTrue(params.getBooleanParam("gcm.n.sticky"))
        assertEquals(2, params.getJsonArrayParam("gcm.n.tags")!!.length())
        // Filtering keeps only the keys outside the gcm prefixes.
        assertEquals(setOf("google.c.a.e", "from"), params.filterBundle().keySet())
        val resources = RuntimeEnvironment.getApplication().resources
        // gcm.n.body has the loc key ok, which is looked up as the string resource ok in the
        // android package. gcm.n.text has no loc key, so it gives null.
        assertEquals("OK", params.getLocalizedString(resources, "android", "gcm.n.body"))
        assertNull(params.getLocalizedString(resources, "android", "gcm.n.text"))
        assertEquals("title", TaggedHolder.stripGcmPrefix("gcm.n.title"))
        assertTrue(TaggedHolder.hasNotificationFlag(Bundle().apply { putString("gcm.notification.e", "1") }))
    }

    @Test
    fun constructionLatchBufferAndCampaignKinds() {
        val mapType = javaClass.getDeclaredField("enumMap").genericType
        // An EnumMap needs its key class, which comes from the field's generic type.
        assertTrue(TaggedHolder(mapType, 17).construct() is EnumMap<*, *>)
        // String cannot be built with mode 17, and the failure surfaces as a JsonIoException.
        assertThrows(JsonIoException::class.java) { TaggedHolder(String::class.java, 17).construct() }
        assertTrue(TaggedHolder(ArrayList::class.java.getConstructor(), 0).construct() is ArrayList<*>)
        // The exception thrown in the constructor body comes back as the cause of a
        // RuntimeException.
        val failure = assertThrows(RuntimeException::class.java) { TaggedHolder(Failing::class.java.getConstructor(), 0).construct() }
        assertTrue(failure.cause is IllegalStateException)

        val latch = TaggedHolder()
        latch.onFailure(Exception())
        // onFailure counts the latch all the way down, which releases any waiter.
        assertEquals(0L, (latch.value as CountDownLatch).count)

        val shorts = TaggedHolder(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3), 10)
        // Bytes 1 and 2 at index 8 are joined high byte first into 0x0102. At index 9 the pair
        // would reach index 10, equal to the second constructor argument, and the test expects -1.
        assertEquals(0x0102.toShort(), shorts.readShortAt(8))
        assertEquals((-1).toShort(), shorts.readShortAt(9))

        val entry = CampaignEntry("c1")
        // An array of an id and an entry becomes a TriggeredCampaign, and a one-element array is
        // rejected.
        assertEquals(TriggeredCampaign("c1", entry), TaggedHolder(null, 0).apply(arrayOf("c1", entry)))
        assertThrows(IllegalArgumentException::class.java) { TaggedHolder(null, 0).apply(arrayOf("c1")) }
    }

    @Test
    fun mediaEventsAndHeaderSendChecksTheirInput() {
        val adSession = omid.AdSession()
        val media = MediaAdSession(adSession)
        val events = TaggedHolder(media, 0)
        // Reporting before the ad session has started throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { events.reportComplete() }
        adSession.started = true
        // A volume of 1.5 is rejected. 0.5 is then published as a volumeChange event carrying
        // mediaPlayerVolume.
        assertThrows(IllegalArgumentException::class.java) { events.reportVolumeChange(1.5f) }
        events.reportVolumeChange(0.5f)
        val (name, data) = media.publisher.events.single()
        assertEquals("volumeChange", name)
        assertEquals(0.5, data!!.getDouble("mediaPlayerVolume"), 0.0)

        val stream = ClientStream(ClientStream.Method("svc/Call"))
        // Sending switches the stream to GET and puts the encoded body into the path after a
        // question mark.
        TaggedHolder(stream, 0).sendRequest(rpc.Headers(), byteArrayOf(0, 1, 2))
        assertTrue(stream.useGet)
        assertEquals("/svc/Call?AAEC", stream.state.sent.single().first)
    }
}
