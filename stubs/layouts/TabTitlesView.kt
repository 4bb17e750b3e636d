// Stand-in for DivKit's tab title views (not served here): a row of titles and one title.
package layouts

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

class TabTitlesView(context: Context) : LinearLayout(context)

class TabTitleView(context: Context) : TextView(context)
