package app.media

import android.graphics.Typeface
import app.ui.BaseRequest
import background.BackgroundTask
import channels.MessageChannel
import coroutines.TaskScope
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import metadata.EmojiMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import runnables.EmojiNode

@RunWith(RobolectricTestRunner::class)
class MediaHelperTest {

    @Test
    fun actorOffersStartTheConsumerOncePerBatchAndClosedChannelRethrows() {
        val seen = mutableListOf<Any?>()
        val consume: suspend (Any?) -> Any? = { seen.add(it) }
        val helper = MediaHelper(TaskScope(Dispatchers.Unconfined), { _: Any? -> null }, consume)
        val first = object : BaseRequest() {}
        helper.offer(first)
        helper.offer(object : BaseRequest() {})
        assertEquals(2, seen.size)
        assertEquals(first, seen[0])
        (helper.queue as MessageChannel).close(IllegalStateException("gone"))
        try {
            helper.offer(first)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("gone", e.message)
        }
    }

    @Test
    fun taskQueueRunsOneTaskAtATimeInOrder() {
        val queue = MediaHelper(15)
        val order = Collections.synchronizedList(mutableListOf<Int>())
        val done = CountDownLatch(3)
        val gate = CountDownLatch(1)
        queue.addTask(BackgroundTask { gate.await(); order.add(1); done.countDown() })
        for (i in 2..3) queue.addTask(BackgroundTask { order.add(i); done.countDown() })
        assertEquals(2, (queue.third as java.util.ArrayDeque<*>).size)
        gate.countDown()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(1, 2, 3), order)
    }

    @Test
    fun emojiIndexFillsCharsAndTrie() {
        val metadata = EmojiMetadata(intArrayOf(0xF0000, 0x41), arrayOf(intArrayOf(0x1F600), intArrayOf(0x1F1FA, 0x1F1F8)))
        val repo = MediaHelper(Typeface.DEFAULT, metadata)
        val chars = repo.second as CharArray
        assertEquals(String(Character.toChars(0xF0000)), String(chars, 0, 2))
        assertEquals('A', chars[2])
        val flag = (repo.third as EmojiNode).children.get(0x1F1FA).children.get(0x1F1F8)
        assertEquals(1, flag.data.index)
        try {
            MediaHelper(Typeface.DEFAULT, EmojiMetadata(intArrayOf(1), arrayOf(IntArray(0))))
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("invalid metadata codepoint length", e.message)
        }
    }

    @Test
    fun reportBuildersNameEachMissingProperty() {
        try {
            MediaHelper(null, null, 5L, null, 0).buildMetadata()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Missing required properties: baseAddress name", e.message)
        }
        val image = MediaHelper("lib.so", 16L, 5L, null, 0).buildMetadata()
        assertEquals(16L, image.baseAddress)
        assertNull(image.uuid)
        try {
            MediaHelper(null, null, null, null, 0).buildRolloutAssignment()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Missing required properties: rolloutVariant parameterKey parameterValue templateVersion", e.message)
        }
        val variant = RolloutVariant("r", "v")
        val assignment = MediaHelper("key", variant, "value", 3L, 0).buildRolloutAssignment()
        assertEquals(variant, assignment.rolloutVariant)
        assertEquals("value", assignment.parameterValue)
    }

    @Test
    fun schedulerCancelsPendingFutureAndPermissionIsCheckedOnce() {
        val scheduler = MediaHelper(com.adcolony.sdk.g3_2())
        val future = (scheduler.first as java.util.concurrent.ScheduledExecutorService).schedule({}, 1, TimeUnit.HOURS)
        scheduler.second = future
        scheduler.runNext()
        assertTrue(future.isCancelled)
        assertNull(scheduler.second)

        val app = RuntimeEnvironment.getApplication()
        val helper = MediaHelper(0)
        assertFalse(helper.hasWakeLockPermission(app))
        Shadows.shadowOf(app).grantPermissions("android.permission.WAKE_LOCK")
        assertFalse(helper.hasWakeLockPermission(app))
        assertTrue(MediaHelper(0).hasWakeLockPermission(app))
    }
}
