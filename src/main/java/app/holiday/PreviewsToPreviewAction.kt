package app.holiday

import android.os.Bundle
import androidx.navigation.NavDirections
import net.elrilin.live.wallpaper.christmas.R

/** From the scene list to a scene's preview; the flag travels as PreviewFragmentArgs' `isPro`. */
data class PreviewsToPreviewAction(val scene: String, val isAdsCompensationNeeded: Boolean) : NavDirections {
    override fun getActionId(): Int = R.id.action_previewsFragment_to_previewFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("scene", scene)
        putBoolean("isPro", isAdsCompensationNeeded)
    }
}
