// Stand-in for DivKit's Div2View (not served here): the root that holds the action handler.
package divcore

import divmodel.ClickAction

class DivRootView(val actionHandler: ((ClickAction) -> Unit)?)
