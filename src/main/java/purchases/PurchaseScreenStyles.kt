/*
 * Serializable look of the purchase screen: colors as strings, a drawable name and a layout
 * number. The no-argument constructor fills in fixed defaults, and resolveIconResId turns the
 * drawable name into a resource id in the app's own package.
 */
package purchases

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.elrilin.live.wallpaper.christmas.R

@Serializable
@SerialName("net.elrilin.live.wallpaper.domain.purchases.PurchaseScreenStyles")
data class PurchaseScreenStyles(
    @SerialName("background_color") val backgroundColor: String,
    @SerialName("focus_button_bg_color") val focusButtonBgColor: String,
    @SerialName("focus_button_text_color") val focusButtonTextColor: String,
    val icon: String, // имя ресурса
    @SerialName("layout_id") val layoutId: Int,
    @SerialName("text_color") val textColor: String
) {
    // Default styles used when nothing was loaded
    constructor() : this("#ffffff", "#B80505", "#ffffff", "ic_premium_icon_01", 1, "#FF000000")

    fun resolveIconResId(context: Context): Int {
        return try {
            // getIdentifier returns 0 for a name it cannot find rather than throwing, so an
            // unknown icon yields 0 and the fallback below is used only when the lookup throws.
            context.resources.getIdentifier(
                icon,
                "drawable",
                context.packageName
            )
        } catch (e: Throwable) {
            R.drawable.ic_premium_icon_01
        }
    }
}
