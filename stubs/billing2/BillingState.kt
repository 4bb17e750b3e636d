// Stand-in for the Facebook SDK's in-app purchase state (not served here): holds the billing service the connection resolved.
package billing2

object BillingState {
    @Volatile
    var billingService: Any? = null
}
