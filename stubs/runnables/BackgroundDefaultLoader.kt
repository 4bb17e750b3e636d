// Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (not served here): the context it loads for.
package runnables

import android.content.Context

class BackgroundDefaultLoader(val context: Context)
