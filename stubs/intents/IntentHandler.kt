// Stand-in for Firebase Messaging's EnhancedIntentService handler (not served here): handles an intent.
package intents

import android.content.Intent

fun interface IntentHandler {
    fun handle(intent: Intent?)
}
