/*
 * Shared receiver base whose default onReceive does nothing with any broadcast.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
