package app.ads

/** Told when the user has watched a rewarded ad to its end. */
interface RewardCallback {
    fun onRewardCompleted()
}
