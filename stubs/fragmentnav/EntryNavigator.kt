// Stand-in for AndroidX Navigation's FragmentNavigator under a second renamed name (not served so): the same type as fragments.FragmentStack.
package fragmentnav

typealias EntryNavigator = fragments.FragmentStack
