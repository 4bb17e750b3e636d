/*
 * Handles clicks on preview buttons by action code: 0 shows the fragment's rewarded ad, and any
 * other code navigates to the purchase graph.
 */
package app.preview

import android.view.View
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import logging.AppLog
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment

class PreviewClickListener(val fragment: PreviewFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AppLog.tag("Rewarded")
                AppLog.debug("setOnClickListener ${fragment.rewardedAd == null}")
                val rewardedAd = fragment.rewardedAd
                // When no rewarded ad is loaded, a short toast shows the reward-limit message
                // instead. The debug log above records whether the ad was null.
                if (rewardedAd == null) {
                    Toast.makeText(view.context, R.string.preview_btn_reward_limit_msg, Toast.LENGTH_SHORT).show()
                } else {
                    rewardedAd.showAd()
                }
            }
            else -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_previewFragment_to_purchase_graph))
            }
        }
    }
}
