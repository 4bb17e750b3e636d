// Stand-in for a shrunk ad-SDK listener class (not served here): kind 20 hands a rewarded ad's earned reward to its controller's callback.
package com.my.target

import app.ads.BaseAdController
import app.ads.RewardCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class eb_2(val owner: Any, val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        ((owner as BaseAdController).callback as? RewardCallback)?.onRewardCompleted()
    }
}
