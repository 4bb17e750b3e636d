// Stand-in for DivKit's ExpressionSubscriber under a shrunk name (not served): holds the open subscriptions.
package xe

import cd.Subscription

interface SubscriptionHolder {
    val subscriptions: MutableList<Subscription>
}
