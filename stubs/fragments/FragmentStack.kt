// Stand-in for AndroidX Navigation's FragmentNavigator state (not served so): pending (fragment tag, pop) pairs and the view-lifecycle observer factory.
package fragments

import navigation.BackStackEntry

class FragmentStack(val pendingOps: MutableList<Pair<String, Boolean>>, val observerFactory: (BackStackEntry) -> Any)
