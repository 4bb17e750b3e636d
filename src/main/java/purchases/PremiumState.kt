package purchases

/** What the user may use: bought, granted by a trial, or nothing. */
sealed class PremiumState

object PremiumPurchased : PremiumState()

object PremiumRestored : PremiumState()

object PremiumNone : PremiumState()
