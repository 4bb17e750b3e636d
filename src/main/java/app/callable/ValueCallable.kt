/*
 * Wraps one value with an integer kind, and call() picks its action by that kind: it wraps a JS
 * reply proxy, trims a buffered player under its lock, snapshots a view into Base64 JPEG, queries
 * an analytics object, or returns the value as is. Because the kind is fixed at construction, a
 * mismatched value and kind fails with ClassCastException only when call() runs. apply ignores its
 * argument and always yields the stored value.
 */
package app.callable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import mapping.Mapper
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import player.BufferedPlayer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class ValueCallable(
    val value: Any,
    val kind: Int
) : Callable<Any?>, Mapper {

    /**
     * Holds the view only weakly, so a pending snapshot does not keep the view alive; once the
     * view is collected, kind 2 returns an empty string.
     */
    constructor(view: View) : this(WeakReference(view), 2)

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                JsReplyProxyWrapper().apply {
                    proxy = value as JsReplyProxyBoundaryInterface
                }
            }
            1 -> {
                val player = value as BufferedPlayer
                synchronized(player) {
                    // Only works while the output is open
                    if (player.output != null) {
                        player.trim()
                        if (player.needsRebuild()) {
                            player.rebuild()
                            player.pendingCount = 0
                        }
                    }
                }
                null
            }
            2 -> {
                // Low-quality JPEG snapshot of the view as Base64, or empty if not laid out
                val view = (value as WeakReference<*>).get() as View?
                if (view == null || view.width == 0 || view.height == 0) {
                    ""
                } else {
                    // RGB_565 drops alpha and JPEG quality 10 keeps the output small; NO_WRAP then
                    // puts the Base64 on one line.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(bitmap))
                    val output = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, output)
                    Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
                }
            }
            3 -> {
                (value as FirebaseAnalytics).a.zze()
            }
            4 -> {
                value
            }
            else -> value
        }
    }

    override fun apply(obj: Any?): Any? {
        return value
    }
}
