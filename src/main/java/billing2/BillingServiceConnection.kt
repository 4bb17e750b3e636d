/*
 * Turns the binder handed over on service connection into the billing interface through a
 * reflective helper and publishes it in BillingState for other code to read; disconnection leaves
 * the stored value untouched.
 */
package billing2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.facebook.m_2
import errorreporting.ErrorReporter2

internal class BillingServiceConnection : ServiceConnection {

  override fun onServiceDisconnected(name: ComponentName) {}

  override fun onServiceConnected(name: ComponentName, service: IBinder) {
    val context = m_2.a()
    var billingService: Any? = null
    // Resolve the billing interface through its stub unless the helper has been disabled.
    if (!ErrorReporter2.isDisabled(BillingUtils::class.java)) {
      try {
        billingService = BillingUtils.invokeMethod(
            context, "com.android.vending.billing.IInAppBillingService\$Stub", "asInterface", null,
            arrayOf<Any?>(service))
      } catch (e: Throwable) {
        ErrorReporter2.report(BillingUtils::class.java, e)
      }
    }
    // Stored even when null, so a disabled helper or a failed lookup clears any earlier value.
    BillingState.billingService = billingService
  }
}
