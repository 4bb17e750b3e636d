package billing

/** The billing manager under the names other classes use for it. */
typealias Billing = BillingManager
