// Stand-in for emoji2's DefaultEmojiCompatConfig (not served here): a config only when a font provider answers the emoji font action.
package emojifonts

import android.content.Context
import android.content.Intent
import runnables.FontMetadataLoader

class FontConfig(val loader: FontMetadataLoader)

object FontConfigFactory {
    @JvmStatic
    fun create(context: Context): FontConfig? {
        val providers = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
        return if (providers.isEmpty()) null else FontConfig(FontMetadataLoader(context))
    }
}
