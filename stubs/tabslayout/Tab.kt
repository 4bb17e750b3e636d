// Stand-in for DivKit's BaseIndicatorTabLayout tabs (not served here): tabs, their listeners and the titles layout that hosts them.
package tabslayout

class Tab(val position: Int)

interface TabSelectedListener {
    fun onTabSelected(tab: Tab)
}

interface TabClickListener {
    fun onTabClicked(tab: Tab)
}

interface TitleItem

class TabTitlesLayout(val host: Any?, val items: List<TitleItem?>?)
