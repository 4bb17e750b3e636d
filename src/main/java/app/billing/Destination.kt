package app.billing

/** Where the launcher goes once the purchase check is done. */
enum class Destination {
    MAIN_ACTIVITY
}
