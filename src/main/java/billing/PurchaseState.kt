package billing

/** Purchase states in the order of the billing library's values. */
enum class PurchaseState {
    UNSPECIFIED_STATE,
    PURCHASED,
    PENDING,
}
